// Stand-in for Play services' task listener: a small working replacement, written from its callers.
package com.google.android.gms.tasks

/** Told when a [Task] completes. */
interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
