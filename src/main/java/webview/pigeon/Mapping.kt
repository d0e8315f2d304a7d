package webview.pigeon

/** Maps one value to another. */
interface Mapping {
    /** Maps [input] to the result. */
    interface Mapper {
        fun apply(input: Any?): Any?
    }
}
