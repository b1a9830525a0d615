package web.contract

import android.content.DialogInterface
import android.webkit.JsResult

/**
 * Button of a JavaScript alert/confirm dialog: mode 1 cancels the page's JsResult, any other mode
 * confirms it.
 */
class JsResultCallback(private val result: JsResult?, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (mode == 1) result?.cancel() else result?.confirm()
    }
}
