/*
 * Handles a dialog click by opening the install URL stored for coCardName through an ACTION_VIEW
 * intent, then posting WebViewTask code 3 to the web view.
 */
package payment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.task3.WebViewTask
import log.Logger
import toast.showToast

class PaymentInstallListener(
    val cardInstallUrls: HashMap<String, String>,
    val coCardName: String,
    val context: Context?,
    val cardNames: HashMap<String, String>,
    val webView: WebView
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        // Both maps are keyed by coCardName: one gives the URL, and the other gives the name shown
        // on failure.
        val url = Uri.parse(cardInstallUrls[coCardName])
        val intent = Intent(Intent.ACTION_VIEW, url)
        Logger.d("<INIPAYMOBILE>", "Call : $url")

        try {
            context!!.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast(context, cardNames[coCardName].toString() + "설치 url이 올바르지 않습니다")
        }

        // Posted whether or not the activity started.
        webView.post(WebViewTask(webView, 3))
    }
}
