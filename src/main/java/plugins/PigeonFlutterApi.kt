package plugins

import webkit.PigeonWebViewException

/** Errors of the data API that the Dart side answers. */
object PigeonFlutterApi {
    /** An error with a code, a message and details. */
    class PigeonDataApiError(code: String?, message: String?, details: Any?) : PigeonWebViewException(code, message, details)

    /** The error for a reply to [methodName] that the channel could not deliver. */
    fun channelError(methodName: String?): PigeonDataApiError =
        PigeonDataApiError("channel-error", "Unable to establish connection on channel: '$methodName'.", "")
}
