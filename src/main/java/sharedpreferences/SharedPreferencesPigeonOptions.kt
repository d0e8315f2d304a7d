package sharedpreferences

/** Names the preferences file that a call works on. */
class SharedPreferencesPigeonOptions(val fileName: String)
