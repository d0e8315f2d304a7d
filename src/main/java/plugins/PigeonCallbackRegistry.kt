package plugins

import webkit.PigeonWebViewException

/** Receives the errors of calls sent to the Dart side. */
interface PigeonCallbackRegistry {
    fun onError(error: PigeonWebViewException, typeName: String)
}
