/*
 * Defines a Runnable that holds an integer opcode and three untyped slots. When run, it casts the
 * slots to the types that opcode expects and calls one target. Opcode 24 opens a one-line review
 * dialog, 25 and 27 queue a script task on an executor, and any other opcode may store a pending
 * script on a ShopWebFragment. Nothing is checked at construction, so a slot of the wrong type
 * fails only inside run, with a ClassCastException.
 */
package androidx.room

import app.scheme.SchemeUrls
import app.web.command.ScriptInjector
import log.Logger
import renrito.com.wondershoplib.activities.BaseActivity
import renrito.com.wondershoplib.controls.EventWebView
import renrito.com.wondershoplib.fragments.ShopWebFragment
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher
import android.app.Activity
import androidx.fragment.app.FragmentManager

/**
 * Deferred call that dispatches on [a] to one of several targets, passing
 * [b_3], [c] and [d] as its arguments.
 */
class e : Runnable {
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

    /**
     * This constructor fills the same fields in a different parameter order. Here slot c accepts
     * any type, yet every branch of run casts it to String.
     */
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

    override fun run() {
        // The opcode picks both the target and how b_3, c and d are read. Opcodes 24, 25 and 27
        // have their own branches, and every other value falls to the else branch.
        when (a) {
            24 -> {
                val fragmentManager = b_3 as FragmentManager
                val v = c as String
                val keywordCode = d as String
                UnionWebLauncher.showOneLineReviewDialog(
                    fragmentManager, v, keywordCode
                )
            }

            25 -> {
                // The casts sit outside the try, so a wrong slot type escapes run. Only failures
                // from reading the executor or queuing the task are logged, and with no executor
                // the script is dropped.
                val injector = b_3 as ScriptInjector
                val act = d as Activity
                val script = c as String
                try {
                    val executor = injector.executor
                    if (executor != null) {
                        executor.execute(
                            app.web.command.ScriptFetchTask(injector.webView, act, script)
                        )
                    }
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
            }

            27 -> {
                val webView = b_3 as EventWebView
                val act = d as BaseActivity
                val script = c as String
                try {
                    // Uses the executor held on EventWebView itself rather than one taken from the
                    // receiver as in opcode 25.
                    val executor = EventWebView.scriptExecutor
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
                val url = (b_3 as EventWebView).getUrl()
                val shopWebFragment = d as ShopWebFragment
                val script = c as String
                // The script is only stored here, not run. A URL that fails the check leaves any
                // earlier mPendingScript in place.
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
