package webkit

import plugins.PigeonCallbackRegistry
import webview.pigeon.PigeonMessageSender

/** The proxy of a web-view client, whose instances the Dart side releases by id. */
class WebViewClientRef(registrar: PigeonCallbackRegistry) : PigeonProxyApi(registrar), WebViewInstanceRef {
    /** Told what a release dropped; when nothing was held, it reports that to [ref]'s registrar. */
    class ReleaseCallback(private val ref: WebViewClientRef) : (Any?) -> Unit {
        override fun invoke(released: Any?) {
            if (released == null) {
                PigeonMessageSender.sendError(PigeonWebViewException("unknown-instance", "No instance held under that id.", null), "WebViewClient", ref.registrar)
            }
        }
    }
}
