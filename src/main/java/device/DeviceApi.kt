package device

/** The device calls that the Dart side makes. */
interface DeviceApi
