package urllauncher

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens URLs in the app that handles them. */
class UrlLauncher(private val context: Context) : UrlLauncherApi {
    /** Starts an ACTION_VIEW intent for [url]; there is no in-app browser, so the options are not read. */
    fun open(url: String, flag: Boolean, webViewOptions: WebViewOptions, browserOptions: BrowserOptions): Boolean {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }
}
