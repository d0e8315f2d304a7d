package sharedpreferences

import android.util.Log
import webview.pigeon.PigeonStringUtils

/** The preferences messages exchanged with the Dart side. */
object Messages {
    /** The preferences calls that the Dart side makes. */
    interface PreferencesApi

    /** The error triple of any exception: class name, text, then cause and stack trace. */
    fun wrapError(exception: Throwable): ArrayList<Any?> = arrayListOf(
        exception.javaClass.simpleName,
        exception.toString(),
        PigeonStringUtils.join("Cause: ", exception.cause, ", Stacktrace: ", Log.getStackTraceString(exception))
    )
}
