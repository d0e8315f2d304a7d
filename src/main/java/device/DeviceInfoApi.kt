package device

/** The device information calls that the Dart side makes. */
interface DeviceInfoApi
