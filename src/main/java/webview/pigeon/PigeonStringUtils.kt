package webview.pigeon

/** Text helpers for Pigeon replies. */
object PigeonStringUtils {
    /** The parts written one after another as one text. */
    fun join(vararg parts: Any?): String = parts.joinToString("")
}
