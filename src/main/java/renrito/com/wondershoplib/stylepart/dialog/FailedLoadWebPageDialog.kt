/*
 * Shows a full-screen dialog after a web page fails to load, offering retry and close, and reports
 * the user's choice through a callback at most once. The constructors only store settings, while
 * onCreate inflates the layout, wires both buttons and the back key, and shows the error code.
 * onClick disables both buttons, reports the result, clears the callback and dismisses after 500
 * ms. The button fields are lateinit, so onCreate must run before onClick or onKeyPressed.
 */
package renrito.com.wondershoplib.stylepart.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import error.logger.LogHelper
import webpage.bridge.ActionCallback
import res.ResourceIds
import res.StringRes2
import res.ToastLayouts

class FailedLoadWebPageDialog : Dialog, View.OnClickListener {
    private lateinit var closeButton: TextView
    private lateinit var retryButton: TextView
    private lateinit var statusCodeText: TextView
    private val cancelable:Boolean
    private val errorCode: Int
    private var resultCallback: ActionCallback<DialogResult>? = null

    enum class DialogResult { Retry, Close, Cancel }

    companion object{

        const val DEFAULT_ERROR_CODE = 0

        // The back key acts like the close button.
        @JvmStatic
        fun onKeyPressed(dialog:FailedLoadWebPageDialog, keyCode: Int): Boolean {
            // Returning true consumes the key, so the dialog's own back handling does not run and
            // the close button's path is used instead.
            return when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    dialog.closeButton.performClick()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Dialogs built with this constructor cannot be cancelled.
     */
    constructor(
            context: Context,
            errorCode:Int,
            postRunnable: ActionCallback<DialogResult>
    ) : this (context, false, errorCode, postRunnable)

    constructor(
            context: Context,
            cancelable:Boolean,
            errorCode: Int,
            postRunnable: ActionCallback<DialogResult>?
    ) : super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
        this.cancelable = cancelable
        this.errorCode = errorCode
        this.resultCallback = postRunnable
    }

    /**
     * The delayed dismiss may run after the dialog is already gone, so it checks isShowing first
     * and only logs any exception.
     */
    private fun dismissIfShowing() {
        if (isShowing) {
            try {
                dismiss()
            } catch (e: Exception) {
                LogHelper.except(e)
            }
        }
    }

    private fun disableButtons() {
        closeButton.isClickable = false
        retryButton.isClickable = false
    }

    override fun onClick(v: View) {
        if (v == retryButton) {
            disableButtons()
            // The result is reported at once, but the dialog stays visible for 500 ms before
            // dismissing.
            v.postDelayed({ dismissIfShowing() }, 500L)
            resultCallback?.run(DialogResult.Retry)
            // Clearing the callback means later clicks, such as a second back-key event, report
            // nothing.
            resultCallback = null
        } else if (v == closeButton) {
            disableButtons()
            v.postDelayed({ dismissIfShowing() }, 500L)
            resultCallback?.run(DialogResult.Close)
            resultCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(ToastLayouts.dialog_failed_load_webpage)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(false)
        setOnKeyListener { _, keyCode, _ -> onKeyPressed(this, keyCode) }
        closeButton = findViewById(ResourceIds.closeBtn)
        retryButton = findViewById(ResourceIds.reTryBtn)
        statusCodeText = findViewById(ResourceIds.statusCodeTv)

        closeButton.setOnClickListener(this)
        retryButton.setOnClickListener(this)

        // A code of 404, for example, fills in the formatted error text, while 0 or a negative
        // code leaves the layout's default text.
        if (errorCode > DEFAULT_ERROR_CODE)
            statusCodeText.text =
                    context.getString(StringRes2.http_error_code, errorCode)
    }
}
