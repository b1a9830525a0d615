/*
 * Runs one UI action chosen by an integer command, and is built to be posted to a view so that it
 * executes on that view's thread. Commands 0 and 1 cast the target to GlobalWebInterface and show
 * or hide the soft keyboard for its WebView. Every other value casts the target to WebAppInterface
 * and closes the activity stack.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity

class InterfaceActionRunnable(private val target: BaseJavaInterface, private val command: Int) : Runnable {
    override fun run() {
        when (command) {
            COMMAND_SHOW_KEY_BOARD -> target.let { it as GlobalWebInterface }.apply {
                webView.requestFocus()
                val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                manager?.showSoftInput(webView, 0)
            }
            COMMAND_HIDE_KEY_BOARD -> target.let { it as GlobalWebInterface }.apply {
                webView.requestFocus()
                // Focus is requested before hiding, and a null input-method service makes the hide
                // a silent no-op.
                val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                manager?.hideSoftInputFromWindow(webView.windowToken, 0)
            }
            else -> target.let { it as WebAppInterface }.also {
                (it.context as? ComponentActivity)?.apply {
                    // The cancelled result is set before finishAffinity, and the whole step is
                    // skipped when the context is not a ComponentActivity.
                    setResult(Activity.RESULT_CANCELED)
                    finishAffinity()
                }
            }
        }
    }

    companion object {
        const val COMMAND_SHOW_KEY_BOARD = 0
        const val COMMAND_HIDE_KEY_BOARD = 1
        const val COMMAND_FINISH = 2
    }
}
