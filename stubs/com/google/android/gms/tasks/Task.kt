// Stand-in for Play services' Task: a small working replacement, written from its callers.
package com.google.android.gms.tasks

/** The outcome of work that finishes later. Listeners run on the thread that completes it. */
class Task<T> {
    private val listeners = ArrayList<OnCompleteListener<T>>()
    private var complete = false

    var result: T? = null
        private set
    var exception: Exception? = null
        private set
    val isSuccessful: Boolean
        get() = complete && exception == null

    /** Runs [listener] once complete; a listener added after completion runs at once. */
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        synchronized(this) {
            if (!complete) {
                listeners.add(listener)
                return this
            }
        }
        listener.onComplete(this)
        return this
    }

    internal fun complete(value: T?, error: Exception?) {
        synchronized(this) {
            result = value
            exception = error
            complete = true
        }
        listeners.forEach { it.onComplete(this) }
    }
}
