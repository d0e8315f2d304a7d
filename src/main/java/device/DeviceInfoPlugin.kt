package device

import info.InfoProvider

/** Answers device information calls from [source]. */
class DeviceInfoPlugin(val source: InfoProvider) : DeviceInfoApi
