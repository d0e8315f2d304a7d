/*
 * Builds a map of the device's maker, model, device name, SDK level and release from Build fields.
 */
package info

import android.os.Build

/** Reads facts about the device. */
class InfoProvider {
    fun read(): Map<String, Any?> = mapOf(
        "manufacturer" to Build.MANUFACTURER,
        "model" to Build.MODEL,
        "device" to Build.DEVICE,
        "sdkInt" to Build.VERSION.SDK_INT,
        "release" to Build.VERSION.RELEASE
    )
}
