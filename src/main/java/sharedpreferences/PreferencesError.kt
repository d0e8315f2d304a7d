package sharedpreferences

import webkit.PigeonWebViewException

/** An error of a preferences call, with the code, message and details that the Dart side receives. */
class PreferencesError(code: String?, message: String?, details: Any?) : PigeonWebViewException(code, message, details)
