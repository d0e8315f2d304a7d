package results

import plugins.PigeonResult

/** Completes results from an outcome. */
object Results {
    /** A [Throwable] outcome completes [adapter] as an error, anything else as its value. */
    fun complete(adapter: PigeonResult, outcome: Any?) {
        if (outcome is Throwable) adapter.error(outcome) else adapter.success(outcome)
    }
}
