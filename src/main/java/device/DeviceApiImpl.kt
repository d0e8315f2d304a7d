package device

import android.content.Context
import android.provider.Settings

/** Reads values from Android's Settings tables. */
class DeviceApiImpl(private val context: Context) : DeviceApi {
    /** The value named [identifier] in the table [type]: system, secure or global. */
    fun query(type: String, identifier: String?): String? {
        val resolver = context.contentResolver
        return when (type) {
            "system" -> Settings.System.getString(resolver, identifier)
            "secure" -> Settings.Secure.getString(resolver, identifier)
            "global" -> Settings.Global.getString(resolver, identifier)
            else -> throw DeviceError("UNKNOWN_TABLE", "Unknown settings table: $type", null)
        }
    }
}
