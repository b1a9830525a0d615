/*
 * Handles a dialog click by toasting that the payment was cancelled and posting a WebViewTask to
 * the web view, with a code chosen by mode.
 */
package payment

import android.content.Context
import android.content.DialogInterface
import android.webkit.WebView
import app.task3.WebViewTask
import toast.showToast

class PaymentCancelListener(
    val mode: Int,
    val context: Context?,
    val webView: WebView
): DialogInterface.OnClickListener  {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(mode){
            // Mode 0 posts code 2; any other mode posts 4, with the same toast.
            0 -> {
                showToast(context, "(-1)결제를 취소 하셨습니다.")
                webView.post(WebViewTask(webView, 2))
            }
            else -> {
                showToast(context, "(-1)결제를 취소 하셨습니다.")
                webView.post(WebViewTask(webView, 4))
            }
        }
    }
}
