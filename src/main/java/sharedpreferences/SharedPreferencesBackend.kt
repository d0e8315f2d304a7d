package sharedpreferences

import android.content.Context

/** Reads preferences from the file that each call names. */
class SharedPreferencesBackend(private val context: Context) {
    /** The value stored under [key] in the file that [options] name, or null. */
    fun read(key: String, options: SharedPreferencesPigeonOptions): Any? =
        context.getSharedPreferences(options.fileName, Context.MODE_PRIVATE).all[key]
}
