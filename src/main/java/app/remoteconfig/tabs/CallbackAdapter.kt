/*
 * Packs one target object and two captured arguments into a single object that can act as an
 * action task, a Task continuation, a success listener, a tab configuration strategy or an action
 * callback. Each interface method casts owner, first and second to the types its target expects
 * and forwards them, with the runtime argument, to a static helper on that target's class. Only
 * then and run read kind: then chooses between two continuations, and run chooses among kinds 5 to
 * 8 or a fallback. The creator must pair kind with matching argument types, because a mismatch
 * fails with ClassCastException only when the callback fires.
 */
package app.remoteconfig.tabs

import android.app.Activity
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import app.action.ActionRunner.ActionTask
import app.data.ConfigSnapshot
import app.data.TaskCallback
import app.priredor.ShopWebFragment
import app.web.command.ScriptInjector
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.renrito.review3.home.Review3ChannelHomeFragment
import error.logger.LogHelper
import java.lang.ref.Reference
import webpage.bridge.ActionCallback
import webpage.bridge.BiCallback
import renrito.com.wondershoplib.activities.BaseActivity
import renrito.com.wondershoplib.controls.EventWebView
import renrito.com.wondershoplib.data.StyleSchemeData
import renrito.com.wondershoplib.fragments.BaseWebFragment
import renrito.com.wondershoplib.newstylepart.NewPrireDorFragment
import renrito.com.wondershoplib.stylepart.dialog.FailedLoadWebPageDialog

/**
 * Shared callback holder; [kind] selects which captured call is forwarded.
 */
class CallbackAdapter(
    @JvmField val owner: Any?,
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) :
    ActionTask<Any?>,
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    ActionCallback {
    /**
     * Ignores kind and always returns null after forwarding, so this task yields no result value.
     */
    override fun execute(): Any? {
        BannerListAction.onExecute(
            owner as BannerListAction, first as ConfigSnapshot?, second as TaskCallback?
        )
        return null
    }

    /**
     * The completed task is passed after the two captured tasks, and the helper's return value
     * becomes the continuation's result.
     */
    override fun then(task: Task<Any?>): Any? {
        // Only kind 1 goes to FirebaseRemoteConfig; every other kind, including unexpected values,
        // falls through to ConfigRealtimeHttpClient.
        return when (kind) {
            1 -> FirebaseRemoteConfig.g(
                owner as FirebaseRemoteConfig, first as Task<*>?, second as Task<*>?,
                task
            )

            else -> ConfigRealtimeHttpClient.b(
                owner as ConfigRealtimeHttpClient, first as Task<*>?, second as Task<*>?,
                task
            )
        }
    }

    /**
     * The result is cast to ConfigContainer, so this listener may only be attached to a task that
     * produces one.
     */
    override fun onSuccess(result: Any?) {
        RolloutsStateSubscriptionsHandler.c(
            owner as RolloutsStateSubscriptionsHandler, first as Task<*>?,
            second as RolloutsStateSubscriber?, result as ConfigContainer?
        )
    }

    /**
     * The two captured strings are fixed at construction, so every tab configured by this strategy
     * gets the same pair; only tab and position vary.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        Review3ChannelHomeFragment.configureTab(
            owner as Review3ChannelHomeFragment,
            first as String?,
            second as String?,
            tab, position
        )
    }

    /**
     * Kinds 5 and 6 read value as a Boolean, kind 7 as a dialog result, and kind 8 and the
     * fallback as a String.
     */
    override fun run(value: Any?) {
        when (kind) {
            5 -> {
                val injector = owner as ScriptInjector
                val activity = first as Activity
                val url = second as String
                val loaded = value as Boolean?
                if (loaded == false) {
                    try {
                        // The work is posted to the web view's queue instead of running inline, so
                        // it runs after this callback returns; an exception while posting is
                        // logged, not rethrown.
                        injector.webView.post(androidx.room.e(25, url, injector, activity))
                    } catch (e: Exception) {
                        LogHelper.except(e)
                    }
                }
            }

            6 -> {
                val view = owner as EventWebView
                val activity = first as BaseActivity
                val url = second as String
                val loaded = value as Boolean?
                if (loaded == false) {
                    try {
                        // The host activity is reached through a reference that may be null or
                        // cleared; a missing reference, activity or handler silently skips the
                        // post.
                        val reference: Reference<*>? = view.activityRef
                        if (reference != null) {
                            val hostActivity = reference.get() as BaseActivity?
                            if (hostActivity != null) {
                                val uiHandler: Handler? = hostActivity.uiHandler
                                if (uiHandler != null) {
                                    uiHandler.post(androidx.room.e(27, url, view, activity))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        LogHelper.except(e)
                    }
                }
            }

            // Forwards the user's choice from the failed-load dialog together with the captured
            // URL and activity.
            7 -> BaseWebFragment.onFailedDialogAction(
                owner as BaseWebFragment, first as String?,
                second as FragmentActivity?,
                value as FailedLoadWebPageDialog.DialogResult?
            )

            // Kind 8 and the fallback take the same argument shape, wish data, callback and string
            // value, but dispatch to different fragments.
            8 -> NewPrireDorFragment.startLikeTask(
                owner as NewPrireDorFragment, first as StyleSchemeData.Wish?,
                second as BiCallback?, value as String?
            )

            else -> ShopWebFragment.startWishTask(
                owner as ShopWebFragment, first as StyleSchemeData.Wish?,
                second as BiCallback?, value as String?
            )
        }
    }
}
