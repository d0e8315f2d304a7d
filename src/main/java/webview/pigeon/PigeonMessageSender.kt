package webview.pigeon

import plugins.PigeonCallbackRegistry
import webkit.PigeonWebViewException

/** Sends the outcome of a Pigeon call to the callback that waits for it. */
object PigeonMessageSender {
    /** Hands [error], labelled with [typeName], to [callback]. */
    fun sendError(error: PigeonWebViewException, typeName: String, callback: PigeonCallbackRegistry) {
        callback.onError(error, typeName)
    }
}
