package plugins

import app.AppInstance
import com.google.android.gms.tasks.TaskCompletionSource

/** Sets the data-collection flag of the app named [appName], then completes [source]. */
class AppFlagTask(
    private val appName: String?,
    private val enabled: Boolean?,
    private val source: TaskCompletionSource<Any?>
) : Runnable {
    override fun run() {
        try {
            AppInstance.getInstance(appName).dataCollectionEnabled = enabled
            source.setResult(null)
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}
