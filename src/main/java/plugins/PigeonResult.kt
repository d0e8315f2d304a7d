package plugins

/** Completed once, with a value or an error. */
interface PigeonResult {
    fun success(result: Any?)

    fun error(error: Throwable)
}
