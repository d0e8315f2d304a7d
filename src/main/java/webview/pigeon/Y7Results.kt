package webview.pigeon

/** Holds a value that is read and left unused. */
object Y7Results {
    @JvmField
    val placeholder: Any? = null
}
