// Stand-in for Play services' TaskCompletionSource: a small working replacement, written from its callers.
package com.google.android.gms.tasks

/** Completes its [task] once. */
class TaskCompletionSource<T> {
    val task = Task<T>()

    fun setResult(result: T?) = task.complete(result, null)

    fun setException(exception: Exception) = task.complete(null, exception)
}
