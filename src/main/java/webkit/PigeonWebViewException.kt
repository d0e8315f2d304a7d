package webkit

/** An error with a [code], a message and [details], as the Dart side sends and receives it. */
open class PigeonWebViewException(
    val code: String?,
    val errorMessage: String?,
    val details: Any?
) : RuntimeException(errorMessage)
