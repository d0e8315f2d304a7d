package store

import webkit.PigeonWebViewException

/** An error of a store call. */
class StoreError(code: String?, message: String?, details: Any?) : PigeonWebViewException(code, message, details)
