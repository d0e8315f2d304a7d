package device

import webkit.PigeonWebViewException

/** An error of a device call, with the code, message and details that the Dart side receives. */
class DeviceError(code: String?, message: String?, details: Any?) : PigeonWebViewException(code, message, details)
