package webkit

import android.util.Log
import plugins.PigeonCallbackRegistry

/** The registrar of the web-view types: it logs their errors and holds the live instances by id. */
class WebViewCallbackHolder : PigeonCallbackRegistry {
    val instances = Instances()

    override fun onError(error: PigeonWebViewException, typeName: String) {
        Log.e(typeName, "${error.code}: ${error.errorMessage}", error)
    }

    /** Live objects by id. */
    class Instances : HashMap<Long, Any>() {
        /** Drops [id] and tells [callback] what was dropped. */
        fun release(id: Long, callback: (Any?) -> Unit) = callback(remove(id))
    }
}
