/*
 * Connects web content in the player activity to native UI. JavaScript alert and confirm calls
 * open the activity's dialogs, and page load progress shows or hides a loading indicator. The
 * indicator is the progress bar when IxmeRio.animationImageDrawable is 0; otherwise it is an
 * animated image whose drawable starts and stops along with it.
 */
package cloud.ixmerio.sdk

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

import util.showAlertDialog
import util.showConfirmDialog

class ProgressWebChromeClient(
    private val activity: IxmeRioPlayerActivity
) : WebChromeClient() {

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        activity.showAlertDialog(message) {
            result?.confirm()
        }
        // Returning true tells the WebView the dialog is handled here. The JsResult is then
        // resolved from the dialog callbacks.
        return true
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        activity.showConfirmDialog(message, {
            result?.confirm()
        }, {
            result?.cancel()
        })
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Showing the indicator needs the webViewProgress extra (absent counts as true) and
        // canShowProgressBar. Hiding at 100 checks neither, so a completed load always hides the
        // indicator.
        if (activity.intent.getBooleanExtra(
                "webViewProgress",
                true
            ) && newProgress < 100
        ) {
            if (!activity.canShowProgressBar) return
            activity.apply {
                if (IxmeRio.animationImageDrawable == 0) {
                    progressBar().visibility = View.VISIBLE
                } else {
                    animationImageView().visibility = View.VISIBLE
                    animationDrawable?.start()
                }
            }
        }
        if (newProgress == 100) {
            activity.apply {
                if (IxmeRio.animationImageDrawable == 0) {
                    progressBar().visibility = View.GONE
                } else {
                    animationImageView().visibility = View.GONE
                    animationDrawable?.stop()
                }
            }
        }
    }
}
