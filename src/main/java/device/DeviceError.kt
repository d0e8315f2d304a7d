package device

/** An error of a device call. */
class DeviceError(message: String?) : RuntimeException(message)
