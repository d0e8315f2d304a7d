package webview.pigeon

import plugins.PigeonCallbackRegistry
import webkit.PigeonWebViewException

/** Reports a channel that could not deliver. */
object PigeonChannelErrors {
    /** Builds the error from [code], [message] and [details] and sends it as [PigeonMessageSender] does. */
    fun report(code: String, message: String, details: String?, typeName: String, callback: PigeonCallbackRegistry) {
        PigeonMessageSender.sendError(PigeonWebViewException(code, message, details), typeName, callback)
    }
}
