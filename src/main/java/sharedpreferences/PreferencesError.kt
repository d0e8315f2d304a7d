package sharedpreferences

/** An error of a preferences call. */
class PreferencesError : RuntimeException()
