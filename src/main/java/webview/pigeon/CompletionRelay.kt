package webview.pigeon

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import plugins.PigeonResult
import results.Results

/** Passes the outcome of a finished task on to the [PigeonResult] held as [target]. */
class CompletionRelay(
    @JvmField val target: Any?,
    @JvmField val functionId: Int
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        Results.complete(target as PigeonResult, if (task.isSuccessful) task.result else task.exception)
    }
}
