/*
 * Each test builds a handler around a target and a selector and checks one job's effect or reply.
 * Many jobs go through call, which sends the arguments as one incoming message and waits for the
 * answer. The rest call the handler's listener, factory or mapper methods directly. A success
 * replies a one-element list, and a failure replies a code, message and details triple.
 */
package webview.pigeon

import agent.AgentPublisher
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebView
import app.AppInstance
import client.StoreClient
import com.applovin.impl.c6_2
import com.applovin.impl.h5_2
import com.applovin.impl.p2_2
import com.applovin.impl.u0_2
import com.applovin.impl.y2_2
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.google.ads.noninterruptive.squeezebackad.SqueezeBackAdEventCallback
import com.google.android.gms.ads.AdValue
import components.ComponentContainer
import components.QualifiedKey
import device.DeviceApiImpl
import device.DeviceInfoPlugin
import info.InfoProvider
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import messaging.PigeonReplyChannel
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import plugins.PigeonFlutterApi
import replies.ReplyAdapter
import selection.TrackSelector
import sharedpreferences.PreferencesPlugin
import sharedpreferences.SharedPreferencesBackend
import sharedpreferences.SharedPreferencesPigeonOptions
import source.LoadData
import source.LoadInfo
import store.StorePlugin
import tracks.TrackGroup
import urllauncher.BrowserOptions
import urllauncher.UrlLauncher
import urllauncher.WebViewOptions
import usage.UsageConsumer
import usage.UsageController
import webkit.ClientCertRequestHandler
import webkit.PigeonProxyApi
import webkit.PigeonWebViewException
import webkit.SslCertificateHandler
import webkit.SslErrorHandler
import webkit.WebViewCallbackHolder
import webkit.WebViewClientRef

/** Delivers [args] to the handler as one incoming call and returns its reply. */
fun call(target: Any?, functionId: Int, vararg args: Any?): Any? {
    // The blocking queue lets a reply arrive on any thread. A null reply throws at !!, and poll
    // returns null if nothing arrives within five seconds.
    val replies = LinkedBlockingQueue<Any>()
    PigeonWebViewHandler(target, functionId).onMethodCall(arrayListOf(*args), object : PigeonReplyChannel {
        override fun reply(value: Any?) = replies.put(value!!)
    })
    return replies.poll(5, TimeUnit.SECONDS)
}

/** One test a job. */
@RunWith(RobolectricTestRunner::class)
class PigeonWebViewHandlerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Qualifier that tells the background executor apart from the plain Executor registered in the
     * same container.
     */
    annotation class Background

    @Test
    fun loadDataReachesTheListener() {
        val data = LoadData()
        var received: LoadData? = null
        // Builds the handler from event info, load info, data, an IOException and false, then
        // checks by identity that the same data reaches onLoadData.
        PigeonWebViewHandler(MediaEventListener.EventInfo(), LoadInfo(), data, IOException(), false)
            .invoke(object : MediaEventListener {
                override fun onLoadData(loadData: LoadData) { received = loadData }
            })
        assertSame(data, received)
    }

    @Test
    fun usageControllerIsBuiltFromTheContainer() {
        val container = ComponentContainer()
        val consumer = object : UsageConsumer {}
        val publisher = object : AgentPublisher {}
        val background = Executor { it.run() }
        // Two Executors are registered, one without a qualifier and one under Background, and the
        // controller must receive the Background one.
        val key = QualifiedKey(Executor::class.java, Background::class.java)
        container.register(QualifiedKey.of(Context::class.java), context)
        // The controller's key is expected to be this instance's name, "usage".
        container.register(QualifiedKey.of(AppInstance::class.java), AppInstance.initialize("usage"))
        container.register(QualifiedKey.of(UsageConsumer::class.java), consumer)
        container.register(QualifiedKey.of(AgentPublisher::class.java), publisher)
        container.register(QualifiedKey.of(Executor::class.java), Executor {})
        container.register(key, background)
        // The test expects createComponent to take the context, the app key, the consumer set, a
        // publisher provider and the qualified executor from the container.
        val controller = PigeonWebViewHandler(key, 0).createComponent(container) as UsageController
        assertSame(context, controller.context)
        assertEquals("usage", controller.key)
        assertEquals(setOf(consumer), controller.consumers)
        // publisherProvider is a function, so it is called to get the publisher it yields.
        assertSame(publisher, controller.publisherProvider())
        assertSame(background, controller.executor)
    }

    @Test
    fun dataApiRepliesAreRead() {
        // The handler reads three reply shapes: an error triple, a one-element success and a
        // non-list. The test passes as long as none of them throws.
        val handler = PigeonWebViewHandler(WebViewCallbackHolder(), "getData")
        handler.onChannelMessage(listOf("code", "message", null))
        handler.onChannelMessage(listOf(null))
        handler.onChannelMessage("no list")
    }

    @Test
    fun repliesReachTheRegistrarLabelledWithTheType() {
        val registrar = WebViewCallbackHolder()
        val targets = listOf(
            Triple(21, "ClientCertRequest", ClientCertRequestHandler(registrar)),
            Triple(23, "SslCertificate", SslCertificateHandler(registrar)),
            Triple(24, "SslError", SslErrorHandler(registrar)),
            Triple(26, "WebResourceRequest", PigeonProxyApi(registrar)),
            Triple(0, "WebStorage", PigeonProxyApi(registrar))
        )
        for ((selector, label, target) in targets) {
            val handler = PigeonWebViewHandler(target, selector)
            // A one-element reply logs nothing. A non-list logs a channel-error naming the type's
            // pigeon_newInstance channel. A triple logs an error with that code, message and
            // details.
            handler.onChannelMessage(listOf(null))
            handler.onChannelMessage("no list")
            handler.onChannelMessage(listOf("c", "m", "d"))
            // The registrar logs with the type label as its tag, so reading ShadowLog by tag keeps
            // each target's errors apart even though one registrar is shared.
            val errors = ShadowLog.getLogsForTag(label).map { it.throwable as PigeonWebViewException }
            val channel = "dev.flutter.pigeon.webview_flutter_android.$label.pigeon_newInstance"
            assertEquals(
                listOf(
                    listOf("channel-error", "Unable to establish connection on channel: '$channel'.", ""),
                    listOf("c", "m", "d")
                ),
                errors.map { listOf(it.code, it.errorMessage, it.details) }
            )
        }
    }

    @Test
    fun dataCollectionFlagIsSet() {
        // initialize registers the instance by name so that selector 13 can look it up; the reply
        // is a one-element list holding null.
        val app = AppInstance.initialize("flagged")
        assertEquals(listOf(null), call(null, 13, "flagged", true))
        assertEquals(true, app.dataCollectionEnabled)
    }

    @Test
    fun storeClientAnswersUnpaid() {
        val plugin = StorePlugin()
        plugin.client = StoreClient()
        // Expects the plain client's answer: the requested id with paid false.
        assertEquals(listOf(mapOf("id" to "sku", "paid" to false)), call(plugin, 14, "sku"))
    }

    @Test
    fun listIsStoredWithItsPrefix() {
        val preferences = context.getSharedPreferences("lists", Context.MODE_PRIVATE)
        assertEquals(listOf(true), call(PreferencesPlugin(preferences), 16, "key", listOf("a", 1)))
        // The stored text is a fixed prefix followed by the list as a JSON array, here ["a",1] for
        // listOf("a", 1).
        assertEquals("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu[\"a\",1]", preferences.getString("key", null))
    }

    @Test
    fun valueIsReadFromTheNamedFile() {
        // commit writes synchronously, so the value is in the file before selector 17 reads it.
        context.getSharedPreferences("named", Context.MODE_PRIVATE).edit().putString("key", "value").commit()
        assertEquals(listOf("value"), call(SharedPreferencesBackend(context), 17, "key", SharedPreferencesPigeonOptions("named")))
    }

    @Test
    fun urlIsOpened() {
        assertEquals(listOf(true), call(UrlLauncher(context), 18, "https://example.org/", false, WebViewOptions(), BrowserOptions()))
        // Robolectric records the started activity instead of launching it, so the intent's action
        // and data can be checked.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.org/", intent.dataString)
    }

    @Test
    fun settingIsQueried() {
        // Robolectric accepts this write, so selector 19 reads "42" back from the global table.
        Settings.Global.putString(context.contentResolver, "pigeon_value", "42")
        assertEquals(listOf("42"), call(DeviceApiImpl(context), 19, "global", "pigeon_value"))
    }

    @Test
    fun deviceFactsAreRead() {
        val facts = (call(DeviceInfoPlugin(InfoProvider()), 20) as List<*>).single() as Map<*, *>
        assertEquals(Build.MODEL, facts["model"])
        assertEquals(Build.VERSION.SDK_INT, facts["sdkInt"])
    }

    @Test
    fun geolocationCallbackIsInvoked() {
        var answer: List<Any?>? = null
        val callback = GeolocationPermissions.Callback { origin, allow, retain -> answer = listOf(origin, allow, retain) }
        // The callback's three arguments arrive in order: origin, allow, then retain.
        assertEquals(listOf(null), call(null, 22, callback, "https://example.org", true, false))
        assertEquals(listOf("https://example.org", true, false), answer)
    }

    @Test
    fun horizontalScrollBarIsSet() {
        val view = View(context)
        // Setter jobs reply null in a one-element list, and the test then reads the change back
        // from the view.
        assertEquals(listOf(null), call(null, 25, view, true))
        assertEquals(true, view.isHorizontalScrollBarEnabled)
    }

    @Test
    fun zoomControlsAreSet() {
        val settings = WebView(context).settings
        assertEquals(listOf(null), call(null, 27, settings, true))
        assertEquals(true, settings.builtInZoomControls)
    }

    @Test
    fun instanceIsReleased() {
        val registrar = WebViewCallbackHolder()
        // Id 7 is held before the call, so the release has an instance to remove; the test expects
        // a null reply and the id gone.
        registrar.instances[7L] = Any()
        assertEquals(listOf(null), call(WebViewClientRef(registrar), 99, 7L))
        assertFalse(registrar.instances.containsKey(7L))
    }

    @Test
    fun exposureOffsetFailureIsReplied() {
        val replies = ArrayList<Any?>()
        val adapter = ReplyAdapter(object : PigeonReplyChannel {
            override fun reply(value: Any?) { replies.add(value) }
        }, 0)
        // The reason never appears in the reply: a fixed code and message with null details come
        // back as ReplyAdapter's triple.
        PigeonWebViewHandler(adapter, 0).onFailure("ignored")
        assertEquals(listOf(listOf("setExposureOffsetFailed", "Could not set exposure offset.", null)), replies)
    }

    @Test
    fun paidEventReachesTheCallback() {
        val value = AdValue()
        var paid: AdValue? = null
        PigeonWebViewHandler(object : SqueezeBackAdEventCallback {
            override fun onAdPaid(value: AdValue) { paid = value }
        }, 0).onPaidEvent(value)
        assertSame(value, paid)
    }

    @Test
    fun oneEntryPerTrack() {
        val parameters = TrackSelector.Parameters()
        val group = TrackGroup(3)
        // For group index 2, three tracks and lookup [4, 5, 6], entry i gets support lookup[i], so
        // track 1 has support 5, and every entry carries the same parameters.
        val layout = PigeonWebViewHandler(parameters, 0).createLayout(2, group, intArrayOf(4, 5, 6))
        assertEquals(
            (0..2).map { TrackSelector.TrackEntry(2, group, it, parameters, 4 + it) },
            layout
        )
    }

    @Test
    fun adInputIsMapped() {
        val array = JSONArray()
        val ad = b_2()
        // Selectors 8, 9 and 1 each pass their input on unchanged, checked by identity against
        // what each target recorded.
        PigeonWebViewHandler(ad, 8).apply(array)
        val data = h5_2()
        val nativeAd = AppLovinNativeAdImpl()
        PigeonWebViewHandler(nativeAd, 9).apply(data)
        val other = y2_2()
        PigeonWebViewHandler(other, 1).apply(data)
        assertSame(array, ad.handed)
        assertSame(data, nativeAd.handed)
        assertSame(data, other.handed)
    }

    @Test
    fun adEventIsForwarded() {
        val target = u0_2()
        val event = u0_2.b_2()
        PigeonWebViewHandler(target, 0).a(event)
        assertSame(event, target.handed)
    }

    @Test
    fun adResponseIsForwarded() {
        val target = c6_2()
        val response = p2_2()
        val error = Exception()
        // Expects the flag, the response and the error to reach the target in that order.
        PigeonWebViewHandler(target, 0).a(true, response, error)
        assertEquals(listOf(true, response, error), target.handed)
    }
}
