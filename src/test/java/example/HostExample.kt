/*
 * Runs three handler calls against a Robolectric application context and prints each reply,
 * asserting nothing; the second call reads the same "example" file that the first call writes to.
 */
package example

import android.content.Context
import device.DeviceInfoPlugin
import info.InfoProvider
import messaging.PigeonReplyChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sharedpreferences.PreferencesPlugin
import sharedpreferences.SharedPreferencesBackend
import sharedpreferences.SharedPreferencesPigeonOptions
import webview.pigeon.PigeonWebViewHandler

/** Does the host's part: delivers one call to each handler, as the message channel would, and prints the reply. */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    /**
     * The reply channel only prints, and deliver does not wait, so a reply given later prints
     * after deliver returns.
     */
    private fun deliver(name: String, handler: PigeonWebViewHandler, call: ArrayList<Any?>) {
        handler.onMethodCall(call, object : PigeonReplyChannel {
            override fun reply(value: Any?) = println("$name -> $value")
        })
    }

    @Test
    fun run() {
        val context: Context = RuntimeEnvironment.getApplication()
        val preferences = context.getSharedPreferences("example", Context.MODE_PRIVATE)
        // Selector 16 stores the list under "fruits", 17 reads that key back from the file named
        // "example", and 20 takes no arguments.
        deliver("store list", PigeonWebViewHandler(PreferencesPlugin(preferences), 16), arrayListOf("fruits", listOf("apple", "pear")))
        deliver("read back", PigeonWebViewHandler(SharedPreferencesBackend(context), 17), arrayListOf("fruits", SharedPreferencesPigeonOptions("example")))
        deliver("device info", PigeonWebViewHandler(DeviceInfoPlugin(InfoProvider()), 20), arrayListOf())
    }
}
