package sharedpreferences

import android.content.SharedPreferences
import org.json.JSONArray

/** Stores the values of the Dart side in [preferences]. */
class PreferencesPlugin(val preferences: SharedPreferences) : Messages.PreferencesApi {
    val listEncoder = ListEncoder()

    /** Writes a list as text. */
    class ListEncoder {
        /** The list as a JSON array. */
        fun encode(list: List<*>?): String = JSONArray(list).toString()
    }
}
