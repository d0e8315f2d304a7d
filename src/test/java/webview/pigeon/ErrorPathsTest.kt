/*
 * Drives handler calls into failures and checks the code, message and details triple that each one
 * replies. A PigeonWebViewException keeps its own triple, the other exceptions tested reply the
 * generic triple that Messages.wrapError builds, and the store path replies a form of its own.
 */
package webview.pigeon

import android.content.Context
import android.view.View
import android.webkit.GeolocationPermissions
import callbacks.RequestListener
import client.StoreClient
import client.StoreRequest
import device.DeviceApiImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboWebSettings
import sharedpreferences.Messages
import store.StorePlugin
import webkit.PigeonWebViewException
import webkit.WebViewInstanceRef

/** The error paths and branches that the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class ErrorPathsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Matches the generic triple: for IllegalStateException("boom") it expects the simple name, a
     * text that contains that name, and details that start "Cause: null, Stacktrace: " because the
     * cause is null.
     */
    private fun assertGeneric(reply: Any?, type: String) {
        val (name, text, details) = reply as List<*>
        assertEquals(type, name)
        assertTrue((text as String).contains(type))
        assertTrue((details as String).startsWith("Cause: null, Stacktrace: "))
    }

    @Test
    fun pluginCallsReplyTheirErrors() {
        // No app named "no such app" is registered, so the lookup throws. A PreferencesApi that is
        // not a PreferencesPlugin fails its cast. An unknown table replies DeviceError's own
        // triple, with null details.
        assertGeneric(call(null, 13, "no such app", true), "IllegalStateException")
        assertGeneric(call(object : Messages.PreferencesApi {}, 16, "key", listOf("a")), "ClassCastException")
        assertEquals(listOf("UNKNOWN_TABLE", "Unknown settings table: local", null), call(DeviceApiImpl(context), 19, "local", "name"))
    }

    @Test
    fun storeRepliesClientErrors() {
        val plugin = StorePlugin()
        val clientError = StorePlugin.clientError()
        assertEquals(listOf(clientError.code, clientError.errorMessage, clientError.details), call(plugin, 14, "sku"))
        plugin.client = object : StoreClient() {
            override fun send(listener: RequestListener, request: StoreRequest) = throw IllegalStateException("down")
        }
        // A client whose send throws replies code "error" and the exception's message, with
        // details that start with its toString rather than with the generic form.
        val (code, message, details) = call(plugin, 14, "sku") as List<*>
        assertEquals(listOf("error", "down"), listOf(code, message))
        assertTrue((details as String).startsWith("java.lang.IllegalStateException: down"))
    }

    @Test
    fun webViewCallsReplyTheTripleOfWhatTheyThrow() {
        for (thrown in listOf(PigeonWebViewException("c", "m", "d"), IllegalStateException("boom"))) {
            val replies = listOf(
                call(null, 22, GeolocationPermissions.Callback { _, _, _ -> throw thrown }, "origin", true, true),
                call(null, 25, object : View(context) {
                    override fun setHorizontalScrollBarEnabled(enabled: Boolean) = throw thrown
                }, true),
                call(null, 27, object : RoboWebSettings() {
                    override fun setBuiltInZoomControls(enabled: Boolean) = throw thrown
                }, true)
            )
            for (reply in replies) {
                if (thrown is PigeonWebViewException) assertEquals(listOf("c", "m", "d"), reply)
                else assertGeneric(reply, "IllegalStateException")
            }
        }
        // A target of the wrong type for selector 0 replies the generic ClassCastException triple.
        assertGeneric(call(object : WebViewInstanceRef {}, 0, 7L), "ClassCastException")
    }
}
