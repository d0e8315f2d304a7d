package urllauncher

import webkit.PigeonWebViewException

/** An error of a URL call. */
class UrlLauncherError(code: String?, message: String?) : PigeonWebViewException(code, message, null)
