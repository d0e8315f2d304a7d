package plugins

/** Told when an operation fails. */
interface PigeonListener {
    fun onFailure(reason: String?)
}
