package web.contract

import android.content.DialogInterface
import android.webkit.JsResult

/**
 * Cancelling a JavaScript dialog: mode 0 (confirm dialog) cancels the page's JsResult, mode 1
 * (alert, which has only OK) confirms it.
 */
class JsDialogAction(private val result: JsResult?, private val mode: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        if (mode == 0) result?.cancel() else result?.confirm()
    }
}
