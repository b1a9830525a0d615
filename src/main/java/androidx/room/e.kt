package androidx.room

import network.Response
import app.category.viewholder.DealViewHolder
import app.vo.DealDisplaySettings
import app.login.LogOutAction
import app.scheme.SchemeUrls
import app.web.command.ScriptInjector
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import logging.Logger
import renrito.com.wondershoplib.activities.BaseActivity
import renrito.com.wondershoplib.controls.EventWebView
import renrito.com.wondershoplib.fragments.ShopWebFragment
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.common.util.BiConsumer
import com.google.common.util.concurrent.A_2
import com.google.common.util.concurrent.I_2
import com.google.common.util.concurrent.k_2
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.renrito.wmpwebmanager.webview.javainterface.BaseJavaInterface
import com.renrito.wmpwebmanager.webview.javainterface.GlobalWebInterface
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.utils.futures.SettableFuture
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.webkit.ValueCallback
import androidx.fragment.app.FragmentManager
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/**
 * Deferred call that dispatches on [a] to one of several targets, passing
 * [b_3], [c] and [d] as its arguments.
 */
class e : Runnable {
    /**
     * This constructor types the argument as String?, while the other takes Any?. Both store the
     * same values in the same fields, so only the order of the parameters differs between them.
     */
    constructor(
        opcode: Int,
        argument: String?,
        receiver: Any?,
        extra: Any?
    ) {
        this.a = opcode
        this.c = argument
        this.b_3 = receiver
        this.d = extra
    }

    constructor(
        receiver: Any?,
        argument: Any?,
        opcode: Int,
        extra: Any?
    ) {
        this.a = opcode
        this.c = argument
        this.b_3 = receiver
        this.d = extra
    }

    /**
     * Every branch casts the stored fields to the types its target expects. If an opcode is paired
     * with the wrong objects, a ClassCastException is thrown here when the task runs, not when it
     * is built. A null in a non-nullable cast fails the same way.
     */
    override fun run() {
        // The opcode picks both the target and how b_3, c and d are read. Opcodes 0 to 27 have
        // their own branches, and every other value, negative ones included, falls to the else
        // branch.
        when (a) {
            0 -> QueryInterceptorDatabase.d(b_3 as QueryInterceptorDatabase, c as String, d as Array<*>)
            1 -> QueryInterceptorDatabase.e(b_3 as QueryInterceptorDatabase, c as String, d as List<*>)
            2 -> WorkerUpdater.c(
                b_3 as SettableFuture<*>,
                c as WorkManagerImpl,
                d as WorkRequest
            )

            3 -> IxmeRioExoPlayer.e.a(
                b_3 as IxmeRioExoPlayer,
                c as Response,
                d as Context
            )

            // This is the only cast that accepts a null c.
            4 -> Task.f(
                b_3 as CancellationToken,
                c as TaskCompletionSource<*>?,
                d as Callable<*>
            )

            5 -> CustomTabLoginMethodHandler.a(
                b_3 as CustomTabLoginMethodHandler,
                c as LoginClient.Request,
                d as Bundle
            )


            6 -> NativeAppLoginMethodHandler.a(
                b_3 as NativeAppLoginMethodHandler,
                c as LoginClient.Request,
                d as Bundle
            )


            7 -> AudioRendererEventListener.EventDispatcher.e(
                b_3 as AudioRendererEventListener.EventDispatcher,
                c as Format,
                d as DecoderReuseEvaluation
            )

            8 -> DrmSessionEventListener.EventDispatcher.e(
                b_3 as DrmSessionEventListener.EventDispatcher,
                c as DrmSessionEventListener,
                d as Exception
            )

            9 -> MediaSourceEventListener.EventDispatcher.d(
                b_3 as MediaSourceEventListener.EventDispatcher,
                c as MediaSourceEventListener,
                d as MediaLoadData
            )

            10 -> Util.a(
                b_3 as A_2<k_2<*>>, c as I_2, d as k_2<Any>
            )

            // d is passed on with no cast, so any value, null included, reaches the callee.
            11 -> Util.c(b_3 as I_2, c as Runnable, d)
            12 -> VideoRendererEventListener.EventDispatcher.i(
                b_3 as VideoRendererEventListener.EventDispatcher,
                c as Format,
                d as DecoderReuseEvaluation
            )

            13 -> Utils.e(
                b_3 as Callable<*>,
                c as Executor,
                d as com.google.android.gms.tasks.TaskCompletionSource<*>
            )

            14 -> SessionManager.a(b_3 as SessionManager, c as Context, d as PerfSession)
            15 -> TransportManager.f(
                b_3 as TransportManager,
                c as TraceMetric,
                d as ApplicationProcessState
            )

            16 -> TransportManager.e(
                b_3 as TransportManager,
                c as NetworkRequestMetric,
                d as ApplicationProcessState
            )

            17 -> TransportManager.a(
                b_3 as TransportManager,
                c as GaugeMetric,
                d as ApplicationProcessState
            )

            18 -> ConfigGetParameterHandler.a(
                b_3 as BiConsumer<String, ConfigContainer>, c as String, d as ConfigContainer
            )

            19 -> DealViewHolder.ClickHandler.showSortPopup(
                b_3 as DealViewHolder,
                c as DealDisplaySettings,
                d as DealViewHolder.ClickHandler
            )

            20 -> LogOutAction.executeLogOut(
                b_3 as Context, c as String, d as LogOutAction
            )

            21 -> BaseJavaInterface.evaluateJavascript(
                b_3 as BaseJavaInterface, c as String, d as ValueCallback<String>
            )

            22 -> {
                val javaInterface = b_3 as BaseJavaInterface
                val methodName = c as String
                val script = d as String
                // Outside a valid domain the script is dropped without logging, and scriptNameMap
                // is left unchanged.
                if (javaInterface.isValidWmpDomain()) {
                    Logger.d(
                        BaseJavaInterface.TAG, "putScript map methodName = $methodName"
                    )
                    javaInterface.scriptNameMap
                        .put(methodName, script)
                }
            }

            23 -> GlobalWebInterface.runDoSearchTab(
                b_3 as GlobalWebInterface, c as String, d as String
            )

            24 -> {
                val fragmentManager = b_3 as FragmentManager
                val v = c as String
                val keywordCode = d as String
                UnionWebLauncher.showOneLineReviewDialog(
                    fragmentManager, v, keywordCode
                )
            }

            25 -> {
                val injector = b_3 as ScriptInjector
                val act = d as Activity
                val script = c as String
                // Failures while looking up or submitting the task are logged and swallowed, so
                // run() never throws from this branch.
                try {
                    val executor = injector.executor
                    // With no executor set, the script is silently skipped and nothing is queued.
                    if (executor != null) {
                        executor.execute(
                            app.web.command.ScriptFetchTask(injector.webView, act, script)
                        )
                    }
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
            }

            // The stored order is swapped here: d goes second and c goes third.
            26 -> ScriptInjector.ScriptFetchTask.injectIfUrlMatches(
                b_3 as ScriptInjector.ScriptFetchTask, d as ScriptInjector, c as String
            )

            27 -> {
                val webView = b_3 as EventWebView
                val act = d as BaseActivity
                val script = c as String
                // As in opcode 25, a failure is logged and not rethrown.
                try {
                    val executor = EventWebView.scriptExecutor
                    // A null shared scriptExecutor means nothing is injected for this call.
                    if (executor != null) {
                        executor.execute(
                            webView.InjectTask(webView, act, script)
                        )
                    }
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
            }

            else -> {
                // Any opcode without its own branch ends up here. It only works when b_3 is an
                // EventWebView, d is a ShopWebFragment and c is a String.
                val url = (b_3 as EventWebView).getUrl()
                val shopWebFragment = d as ShopWebFragment
                val script = c as String
                // If the URL does not support JavaScript, the new script is discarded and any
                // earlier mPendingScript is kept.
                if (SchemeUrls.isSupportJavascript(url)) {
                    shopWebFragment.mPendingScript = script
                }
            }
        }
    }

    val c: Any?
    val d: Any?
    val a: Int
    val b_3: Any?
}
