/*
 * Wraps one deferred call in a Runnable, where an operation code picks which static target gets
 * the four untyped slots. Constructors fill the slots, and run() casts each slot to the type its
 * branch needs, so a wrong slot throws ClassCastException only when the task runs. The two typed
 * constructors at the end fix the operation and place arguments where branches 6 and 0 read them.
 */
package app.tasks

import android.content.Context
import android.webkit.ValueCallback
import api.call.ApiCallback
import app.remoteconfig.tabs.WishHandler
import app.scheduler.ConfigSnapshot
import app.scheduler.TaskCallback
import app.priredor.ShopWebFragment
import app.transport.ScheduleCallback
import app.util2.PreferenceStore
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.renrito.net.ApiCall
import com.renrito.net.ApiCallException
import com.renrito.wmpwebmanager.webview.javainterface.BaseJavaInterface
import com.renrito.wmpwebmanager.webview.javainterface.WebScriptInterface
import constants.AppKeys
import org.json.JSONObject
import webpage.bridge.ActionCallback
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of several deferred callbacks, selected by [operation], with the captured values in the slots.
 */
class DispatchRunnable : Runnable {
    /**
     * Values 0 to 6 pick a forwarded call, and any other value selects the token branch at the end
     * of run().
     */
    @JvmField
    val operation: Int
    @JvmField
    val slot1: Any?
    @JvmField
    val slot2: Any?
    @JvmField
    val slot3: Any?
    @JvmField
    val slot4: Any?

    constructor(i: Int, obj1: Any?, obj2: Any?, obj3: Any?, obj4: Any?) {
        this.operation = i
        this.slot1 = obj1
        this.slot2 = obj2
        this.slot3 = obj3
        this.slot4 = obj4
    }

    override fun run() {
        when (operation) {
            0 -> ViewOnClickListener.a(
                slot1 as JSONObject,
                slot2 as String,
                slot4 as ViewOnClickListener,
                slot3 as String
            )
            1 -> WishHandler.handleWishDataCode(
                slot1 as WishHandler,
                slot2 as ConfigSnapshot,
                slot3 as ScheduleCallback,
                slot4 as TaskCallback
            )
            2 -> MediaSourceEventListener.EventDispatcher.a(
                slot1 as MediaSourceEventListener.EventDispatcher,
                slot2 as MediaSourceEventListener,
                slot3 as MediaSource.MediaPeriodId,
                slot4 as MediaLoadData
            )
            3 -> ApiCallback.runFailure(
                slot1 as ApiCall<*>,
                slot2 as ApiCallback<*>,
                slot3 as ApiCallException,
                slot4 as Context
            )
            // The result in slot3 is passed on without a cast, so it may be any value, including
            // null.
            4 -> ApiCallback.runSuccess(
                slot1 as ApiCall<*>,
                slot2 as ApiCallback<*>,
                slot3,
                slot4 as Context
            )
            5 -> BaseJavaInterface.runCallBackScript(
                slot1 as BaseJavaInterface,
                slot2 as String,
                slot3,
                slot4 as ValueCallback<*>
            )
            // Here slot2 is passed first because the script constructor stores the script in slot2
            // and the argument array in slot1.
            6 -> WebScriptInterface.callScript(
                slot2 as String,
                slot1 as Array<out Any>,
                slot3 as WebScriptInterface,
                slot4 as ValueCallback<*>
            )
            else -> {
                val fragment = slot1 as ShopWebFragment
                val context = slot2 as Context
                val alreadyCallRunnable =
                    slot3 as AtomicBoolean
                val callback = slot4 as ActionCallback
                // Nothing happens once the fragment is closed. The token defaults to an empty
                // string when unset. The callback runs only while the shared flag is false, so
                // later runnables holding the same AtomicBoolean skip it.
                if (!fragment.isCloseFragment) {
                    val token = PreferenceStore.getInstance(context).get(
                        AppKeys.AUTH_TOKEN,
                        ""
                    )
                    if (!alreadyCallRunnable.get()) {
                        alreadyCallRunnable.set(true)
                        callback.run(token)
                    }
                }
            }
        }
    }

    constructor(script: String, args: Array<Any?>, scriptInterface: WebScriptInterface, callback: ValueCallback<*>) {
        this.operation = 6
        this.slot2 = script
        this.slot1 = args
        this.slot3 = scriptInterface
        this.slot4 = callback
    }

    /**
     * Puts the tag in slot3 and the listener in slot4, the positions branch 0 reads them from.
     */
    constructor(json: JSONObject, text: String, listener: ViewOnClickListener, tag: String) {
        this.operation = 0
        this.slot1 = json
        this.slot2 = text
        this.slot4 = listener
        this.slot3 = tag
    }
}
