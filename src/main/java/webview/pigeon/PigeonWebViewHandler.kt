/*
 * Routes callbacks from many unrelated listener and channel interfaces through one object that
 * holds a target and an integer selector. Each interface method casts handlerTarget to the type it
 * expects, so an instance only works through the interface that matches how it was built. Where
 * one method serves several jobs, functionId picks the branch. onChannelMessage reads replies to
 * outgoing Pigeon calls, and onMethodCall handles incoming calls by unpacking positional arguments
 * and answering through the reply channel. Errors travel as a list whose three slots hold code,
 * message and details, and success travels as a one-element list.
 */
package webview.pigeon

import plugins.AppFlagTask
import plugins.PigeonCallbackRegistry
import plugins.PigeonFlutterApi
import plugins.PigeonListener
import plugins.PigeonResult

import agent.AgentPublisher
import app.AppInstance
import callbacks.RequestListener
import client.StoreRequest
import components.ComponentContainer
import components.ComponentFactory
import components.QualifiedKey
import device.DeviceApi
import device.DeviceApiImpl
import device.DeviceError
import device.DeviceInfoApi
import device.DeviceInfoPlugin
import firebase.ListResult
import info.InfoProvider
import listeners.ListenerSet
import lists.FrozenList
import lists.FrozenSequence
import messaging.MessageChannel
import messaging.PigeonReplyChannel
import replies.ReplyAdapter
import results.Results
import selection.TrackSelector
import sharedpreferences.Messages
import sharedpreferences.PreferencesError
import sharedpreferences.PreferencesPlugin
import sharedpreferences.SharedPreferencesBackend
import sharedpreferences.SharedPreferencesPigeonOptions
import source.LoadData
import source.LoadInfo
import source.SourceEventDispatcher
import store.StoreApi
import store.StoreError
import store.StorePlugin
import tracks.TrackGroup
import urllauncher.BrowserOptions
import urllauncher.UrlLauncher
import urllauncher.UrlLauncherApi
import urllauncher.UrlLauncherError
import urllauncher.WebViewOptions
import usage.UsageConsumer
import usage.UsageController

import android.content.Context
import android.util.Log
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebSettings

import com.applovin.impl.c6_2
import com.applovin.impl.h5_2
import com.applovin.impl.p2_2
import com.applovin.impl.s4_2
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.u0_2
import com.applovin.impl.y2_2
import com.google.ads.noninterruptive.squeezebackad.SqueezeBackAdEventCallback
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.TaskCompletionSource

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Executor

import org.json.JSONArray

import webkit.ClientCertRequestHandler
import webkit.PigeonProxyApi
import webkit.PigeonWebViewException
import webkit.SslCertificateHandler
import webkit.SslErrorHandler
import webkit.WebViewCallbackHolder
import webkit.WebViewClientRef
import webkit.WebViewInstanceRef

/**
 * Wrapper class that adapts a method/lambda into the specific interface required by a dependency.
 * [functionId] selects which wrapped lambda runs where one interface method serves several of them.
 */
class PigeonWebViewHandler(
    @JvmField val handlerTarget: Any?,
    @JvmField val functionId: Int
) : ListenerSet.Event, SourceEventDispatcher.Listener, ComponentFactory, PigeonListener,
    MessageChannel.ReplyHandler, TrackSelector.TrackInfo.Factory, s4_2.b_2, Mapping.Mapper, u0_2.c_2,
    OnPaidEventListener, MessageChannel.MessageHandler {

    /**
     * Keeps only loadData, with selector 0, and drops the event info, load info, error and
     * canceled flag. invoke later reads handlerTarget back as LoadData, so this constructor only
     * pairs with that method.
     */
    constructor(
        eventInfo: MediaEventListener.EventInfo,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        canceled: Boolean
    ) : this(loadData, 0)

    /**
     * Stores the method name as the target with selector 5, so onChannelMessage takes the branch
     * that reports failures by method name. The registry receives those failures.
     */
    constructor(registry: PigeonCallbackRegistry, methodName: String) : this(methodName, 5) {
        this.registry = registry
    }

    private var registry: PigeonCallbackRegistry? = null

    /**
     * Selectors 8 and 9 each choose one static helper. Every other selector falls through to the
     * last helper, so an unexpected id is not rejected here; the cast on handlerTarget fails
     * instead if the target has a different type. The input casts are nullable, so a null input is
     * passed on as is.
     */
    override fun apply(input: Any?): Any? {
        return when (functionId) {
            8 -> b_2.B(handlerTarget as b_2, input as JSONArray?)
            9 -> AppLovinNativeAdImpl.c(handlerTarget as AppLovinNativeAdImpl, input as h5_2?)
            else -> y2_2.w(handlerTarget as y2_2, input as h5_2?)
        }
    }

    /**
     * Forwards the event to a static helper along with the target cast to u0_2. The selector plays
     * no part here.
     */
    override fun a(event: u0_2.b_2) {
        u0_2.f(handlerTarget as u0_2, event)
    }

    /**
     * handlerTarget is the QualifiedKey that names which Executor the container injects. The other
     * arguments come from fixed types: the Context, the key of the AppInstance, the set of
     * UsageConsumer, and a provider of AgentPublisher. They must stay in the order the
     * UsageController constructor takes them.
     */
    override fun createComponent(container: ComponentContainer): Any {
        val key = handlerTarget as QualifiedKey
        return UsageController(
            container.get(Context::class.java),
            container.get(AppInstance::class.java).getKey(),
            container.setOf(QualifiedKey.of(UsageConsumer::class.java)),
            container.provider(AgentPublisher::class.java),
            container.getQualified(key) as Executor
        )
    }

    /**
     * The listener handed in by the listener set must be a MediaEventListener. It receives the
     * LoadData saved by the secondary constructor, whatever the selector is.
     */
    override fun invoke(listener: Any?) {
        val loadData = handlerTarget as LoadData
        (listener as MediaEventListener).onLoadData(loadData)
    }

    /**
     * Handles the reply to a call sent to the Dart side. A reply that is not a list means the
     * channel could not deliver. A list with more than one element is an error triple. A list of
     * one element, or an empty list, counts as success and triggers nothing.
     */
    override fun onChannelMessage(result: Any?) {
        when (functionId) {
            // handlerTarget is the method name given to the secondary constructor. The registry
            // receives each error labelled with it.
            5 -> {
                val methodName = handlerTarget as String?
                if (result is List<*>) {
                    // For example, a reply of ["code", "msg", null] has size 3 and is read as an
                    // error. A reply of [null] has size 1 and is ignored as success.
                    if (result.size > 1) {
                        val code = result[0] as String?
                        val message = result[1] as String?
                        val details = result[2]
                        registry?.onError(PigeonFlutterApi.PigeonDataApiError(code, message, details), methodName.toString())
                    }
                } else {
                    // A reply that is not a list is reported as a channel error for methodName.
                    registry?.onError(PigeonFlutterApi.channelError(methodName), methodName.toString())
                }
            }
            // The handler's registrar is the callback that receives the outcome. An error triple
            // from Dart is wrapped in a PigeonWebViewException labelled ClientCertRequest.
            21 -> {
                val callback = (handlerTarget as ClientCertRequestHandler).registrar
                if (result is List<*>) {
                    if (result.size > 1) {
                        val code = result[0] as String
                        val message = result[1] as String
                        val errorDetails = result[2] as String?
                        PigeonMessageSender.sendError(PigeonWebViewException(code, message, errorDetails), "ClientCertRequest", callback)
                    }
                } else {
                    // When the reply is not a list, report receives a fixed code, a message naming
                    // this type's pigeon_newInstance channel, empty details, the type name and the
                    // callback. The SslCertificate, SslError, WebResourceRequest and WebStorage
                    // branches follow the same pattern.
                    PigeonChannelErrors.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance'.",
                        "",
                        "ClientCertRequest",
                        callback
                    )
                }
            }
            // The same as the ClientCertRequest branch, but the callback comes from an
            // SslCertificateHandler and errors are labelled SslCertificate.
            23 -> {
                val callback = (handlerTarget as SslCertificateHandler).registrar
                if (result is List<*>) {
                    if (result.size > 1) {
                        val code = result[0] as String
                        val message = result[1] as String
                        val errorDetails = result[2] as String?
                        PigeonMessageSender.sendError(PigeonWebViewException(code, message, errorDetails), "SslCertificate", callback)
                    }
                } else {
                    PigeonChannelErrors.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslCertificate.pigeon_newInstance'.",
                        "",
                        "SslCertificate",
                        callback
                    )
                }
            }
            // The callback comes from an SslErrorHandler, and both the error triple and the
            // channel-error message are labelled SslError.
            24 -> {
                val callback = (handlerTarget as SslErrorHandler).registrar
                if (result is List<*>) {
                    if (result.size > 1) {
                        val code = result[0] as String
                        val message = result[1] as String
                        val errorDetails = result[2] as String?
                        PigeonMessageSender.sendError(PigeonWebViewException(code, message, errorDetails), "SslError", callback)
                    }
                } else {
                    PigeonChannelErrors.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslError.pigeon_newInstance'.",
                        "",
                        "SslError",
                        callback
                    )
                }
            }
            // The target is cast to PigeonProxyApi, and the label used is WebResourceRequest.
            26 -> {
                val callback = (handlerTarget as PigeonProxyApi).registrar
                if (result is List<*>) {
                    if (result.size > 1) {
                        val code = result[0] as String
                        val message = result[1] as String
                        val errorDetails = result[2] as String?
                        PigeonMessageSender.sendError(PigeonWebViewException(code, message, errorDetails), "WebResourceRequest", callback)
                    }
                } else {
                    PigeonChannelErrors.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceRequest.pigeon_newInstance'.",
                        "",
                        "WebResourceRequest",
                        callback
                    )
                }
            }
            else -> {
                // Every selector not listed above ends here. It also casts to PigeonProxyApi but
                // labels errors as WebStorage, so a selector that does not match the target type
                // still reaches this code.
                val callback = (handlerTarget as PigeonProxyApi).registrar
                if (result is List<*>) {
                    if (result.size > 1) {
                        val code = result[0] as String
                        val message = result[1] as String
                        val errorDetails = result[2] as String?
                        PigeonMessageSender.sendError(PigeonWebViewException(code, message, errorDetails), "WebStorage", callback)
                    }
                } else {
                    PigeonChannelErrors.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance'.",
                        "",
                        "WebStorage",
                        callback
                    )
                }
            }
        }
    }

    /**
     * Handles calls coming in from Dart. call is the list of positional arguments, and each branch
     * reads it by fixed index, so the order must match what the sender encodes. Most branches
     * reply synchronously before returning. Branches 13 and 14 complete later through a listener.
     */
    override fun onMethodCall(call: Any?, result: PigeonReplyChannel) {
        when (functionId) {
            // Reads appName and the enabled flag, then runs AppFlagTask on the Firebase plugin's
            // cached thread pool. outList and the reply channel are wrapped in a ListResult, which
            // the CompletionRelay with selector 8 fills once the task finishes. No reply is sent
            // during this call.
            13 -> {
                val outList = ArrayList<Any?>()
                val inList = call as ArrayList<*>
                val appName = inList[0] as String?
                val enabled = inList[1] as Boolean?
                val listResult = ListResult(outList, result)
                // The task completes this source, and the listener is attached after execute. A
                // Play services Task still calls listeners that are added after it has already
                // completed, so a fast task does not lose its result.
                val source = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(AppFlagTask(appName, enabled, source))
                source.task.addOnCompleteListener(CompletionRelay(listResult, 8))
            }
            // The single argument is the request id, and the ReplyAdapter with selector 2 carries
            // the outcome back. If the plugin has no client, the call completes at once with the
            // plugin's client error and nothing is sent.
            14 -> {
                val plugin = handlerTarget as StoreApi
                val identifier = (call as List<*>)[0] as String
                val resultObject = ReplyAdapter(result, 2)
                val client = (plugin as StorePlugin).client
                if (client == null) {
                    Results.complete(resultObject, StorePlugin.clientError())
                } else {
                    // A RequestListener with selector 11 completes the adapter when the client
                    // answers. A RuntimeException thrown by send is turned into a StoreError with
                    // code "error", the exception message and its stack trace.
                    try {
                        val listener = RequestListener(resultObject, 11)
                        val pigeonRequest = StoreRequest()
                        pigeonRequest.id = identifier
                        client.send(listener, pigeonRequest)
                    } catch (e: RuntimeException) {
                        Results.complete(resultObject, StoreError("error", e.message, Log.getStackTraceString(e)))
                    }
                }
            }
            // Argument 0 is the preference key and argument 1 is the list to store. The value
            // written is a fixed prefix string joined to the encoder's output for the list.
            16 -> {
                val plugin = handlerTarget as Messages.PreferencesApi
                var wrapped = ArrayList<Any?>()
                val callList = call as ArrayList<*>
                val key = callList[0] as String?
                val data = callList[1] as List<*>?
                try {
                    // The cast sits inside the try, so a target of the wrong type becomes an error
                    // reply rather than escaping the handler. commit writes synchronously, and its
                    // Boolean result becomes the reply's only element.
                    val prefsPlugin = plugin as PreferencesPlugin
                    wrapped.add(
                        0,
                        prefsPlugin.preferences.edit()
                            .putString(key, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu" + prefsPlugin.listEncoder.encode(data))
                            .commit()
                    )
                } catch (exception: Throwable) {
                    // Any Throwable replaces the reply with the list from wrapError. wrapped is a
                    // var so that it can be reassigned here.
                    wrapped = Messages.wrapError(exception)
                }
                // The reply is sent on both the success path and the error path.
                result.reply(wrapped)
            }
            // Reads the value stored under a key, in the file that the options name. A
            // PreferencesError is answered with its code, message and details. Any other exception
            // is answered with its simple class name, its toString, and a joined text of its cause
            // and stack trace.
            17 -> {
                val plugin = handlerTarget as SharedPreferencesBackend
                val callList = call as List<*>
                val key = callList[0] as String
                val pigeonOptions = callList[1] as SharedPreferencesPigeonOptions
                val wrapped: List<Any?> = try {
                    listOf(plugin.read(key, pigeonOptions))
                } catch (exception: Throwable) {
                    if (exception is PreferencesError) {
                        listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        val exceptionType = exception.javaClass.simpleName
                        listOf(
                            exceptionType,
                            exception.toString(),
                            PigeonStringUtils.join(
                                "Cause: ",
                                exception.cause,
                                ", Stacktrace: ",
                                Log.getStackTraceString(exception)
                            )
                        )
                    }
                }
                result.reply(wrapped)
            }
            // Arguments are the URL, a flag, the web view options and the browser options, at
            // indexes 0 to 3. The value returned by open becomes the single reply element. A
            // UrlLauncherError keeps its own code and message, with null details.
            18 -> {
                val plugin = handlerTarget as UrlLauncherApi
                val callList = call as List<*>
                val url = callList[0] as String
                val flag = callList[1] as Boolean
                val webViewOptions = callList[2] as WebViewOptions
                val browserOptions = callList[3] as BrowserOptions
                val wrapped: List<Any?> = try {
                    listOf((plugin as UrlLauncher).open(url, flag, webViewOptions, browserOptions))
                } catch (exception: Throwable) {
                    if (exception is UrlLauncherError) {
                        listOf(exception.code, exception.errorMessage, null)
                    } else {
                        val exceptionType = exception.javaClass.simpleName
                        listOf(
                            exceptionType,
                            exception.toString(),
                            PigeonStringUtils.join(
                                "Cause: ",
                                exception.cause,
                                ", Stacktrace: ",
                                Log.getStackTraceString(exception)
                            )
                        )
                    }
                }
                result.reply(wrapped)
            }
            // Reads the type string and an optional identifier, then replies with the result of
            // query. A DeviceError is answered with its code, message and details. Other exceptions
            // are answered with name, text and stack trace, as in the branches above.
            19 -> {
                val plugin = handlerTarget as DeviceApi
                val callList = call as List<*>
                val typeValue = callList[0] as String
                val identifier = callList[1] as String?
                val wrapped: List<Any?> = try {
                    listOf((plugin as DeviceApiImpl).query(typeValue, identifier))
                } catch (exception: Throwable) {
                    if (exception is DeviceError) {
                        listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        val exceptionType = exception.javaClass.simpleName
                        listOf(
                            exceptionType,
                            exception.toString(),
                            PigeonStringUtils.join(
                                "Cause: ",
                                exception.cause,
                                ", Stacktrace: ",
                                Log.getStackTraceString(exception)
                            )
                        )
                    }
                }
                result.reply(wrapped)
            }
            // Takes no arguments from call. It reads through the plugin's source, cast to
            // InfoProvider, and maps a DeviceError to its code, message and details.
            20 -> {
                val plugin = handlerTarget as DeviceInfoApi
                val wrapped: List<Any?> = try {
                    listOf(((plugin as DeviceInfoPlugin).source as InfoProvider).read())
                } catch (exception: Throwable) {
                    if (exception is DeviceError) {
                        listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        val exceptionType = exception.javaClass.simpleName
                        listOf(
                            exceptionType,
                            exception.toString(),
                            PigeonStringUtils.join(
                                "Cause: ",
                                exception.cause,
                                ", Stacktrace: ",
                                Log.getStackTraceString(exception)
                            )
                        )
                    }
                }
                result.reply(wrapped)
            }
            // Argument 0 is the Android geolocation callback itself, followed by the origin and
            // two flags. Per the Android API, invoke grants or denies the origin, and retain
            // decides whether the choice is remembered. Success replies [null].
            22 -> {
                val callList = call as List<*>
                val callback = callList[0] as GeolocationPermissions.Callback
                val origin = callList[1] as String
                val allow = callList[2] as Boolean
                val retain = callList[3] as Boolean
                val wrapped: List<Any?> = try {
                    callback.invoke(origin, allow, retain)
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is PigeonWebViewException) {
                        listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        val exceptionType = exception.javaClass.simpleName
                        listOf(
                            exceptionType,
                            exception.toString(),
                            PigeonStringUtils.join(
                                "Cause: ",
                                exception.cause,
                                ", Stacktrace: ",
                                Log.getStackTraceString(exception)
                            )
                        )
                    }
                }
                result.reply(wrapped)
            }
            // Sets whether the horizontal scroll bar of the given View is enabled, and replies
            // [null]. A PigeonWebViewException keeps its own code, message and details in the
            // error triple.
            25 -> {
                val callList = call as List<*>
                val view = callList[0] as View
                val enabled = callList[1] as Boolean
                val wrapped: List<Any?> = try {
                    view.isHorizontalScrollBarEnabled = enabled
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is PigeonWebViewException) {
                        listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        val exceptionType = exception.javaClass.simpleName
                        listOf(
                            exceptionType,
                            exception.toString(),
                            PigeonStringUtils.join(
                                "Cause: ",
                                exception.cause,
                                ", Stacktrace: ",
                                Log.getStackTraceString(exception)
                            )
                        )
                    }
                }
                result.reply(wrapped)
            }
            // Turns the WebSettings built-in zoom controls on or off. It uses the same [null]
            // reply and the same error mapping as the scroll bar branch.
            27 -> {
                val callList = call as List<*>
                val settings = callList[0] as WebSettings
                val enabled = callList[1] as Boolean
                val wrapped: List<Any?> = try {
                    settings.builtInZoomControls = enabled
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is PigeonWebViewException) {
                        listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        val exceptionType = exception.javaClass.simpleName
                        listOf(
                            exceptionType,
                            exception.toString(),
                            PigeonStringUtils.join(
                                "Cause: ",
                                exception.cause,
                                ", Stacktrace: ",
                                Log.getStackTraceString(exception)
                            )
                        )
                    }
                }
                result.reply(wrapped)
            }
            else -> {
                // Reached by every selector not listed above. The single argument is a Long
                // instance id, which the registrar's instance store releases using a
                // ReleaseCallback bound to this target. Success replies [null].
                val plugin = handlerTarget as WebViewInstanceRef
                val instanceId = (call as List<*>)[0] as Long
                val wrapped: List<Any?> = try {
                    ((plugin as WebViewClientRef).registrar as WebViewCallbackHolder)
                        .instances.release(instanceId, WebViewClientRef.ReleaseCallback(plugin))
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is PigeonWebViewException) {
                        listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        val exceptionType = exception.javaClass.simpleName
                        listOf(
                            exceptionType,
                            exception.toString(),
                            PigeonStringUtils.join(
                                "Cause: ",
                                exception.cause,
                                ", Stacktrace: ",
                                Log.getStackTraceString(exception)
                            )
                        )
                    }
                }
                result.reply(wrapped)
            }
        }
    }

    /**
     * Ignores reason and always reports the same fixed error, with code setExposureOffsetFailed
     * and null details, to the PigeonResult held as target.
     */
    override fun onFailure(reason: String?) {
        (handlerTarget as PigeonResult).error(
            PigeonFlutterApi.PigeonDataApiError("setExposureOffsetFailed", "Could not set exposure offset.", null)
        )
    }

    /**
     * Passes the paid-event value straight to the callback held as target.
     */
    override fun onPaidEvent(value: AdValue) {
        (handlerTarget as SqueezeBackAdEventCallback).onAdPaid(value)
    }

    /**
     * Builds one TrackEntry per track in the group. Each entry gets the group index, the track
     * index, the Parameters held as target, and lookup at the same index, so lookup needs at least
     * group.length elements. For example, a group of length 3 yields entries for indexes 0, 1 and
     * 2, using lookup[0] to lookup[2].
     */
    override fun createLayout(groupIndex: Int, group: TrackGroup, lookup: IntArray): FrozenSequence {
        val parameters = handlerTarget as TrackSelector.Parameters
        val builder = FrozenList.Builder<TrackSelector.TrackEntry>()
        for (index in 0 until group.length) {
            builder.add(TrackSelector.TrackEntry(groupIndex, group, index, parameters, lookup[index]))
        }
        return builder.build()
    }

    /**
     * Forwards to a static helper along with the target cast to c6_2. The response is cast to p2_2
     * and the error to Exception, and both casts let null through.
     */
    override fun a(flag: Boolean, response: Any?, error: Any?) {
        c6_2.f(handlerTarget as c6_2, flag, response as p2_2?, error as Exception?)
    }
}
