/*
 * Opens a WebView URL as an app deep link through the session's web command callback.
 */
package app.web.command

import android.net.Uri
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import app.login.AppSession
import web.contract.UrlLoadingHandler

/**
 * 딥링크 url 로드 처리.
 */
class DeepLinkUrlHandler : UrlLoadingHandler() {

    override fun shouldOverrideUrlLoading(activity: ComponentActivity, fragment: Fragment?, view: WebView?, uri: Uri): Boolean {
        val url = uri.toString()
        // Reports false when no callback is registered. The third argument is always null.
        return AppSession.getInstance().webCommandCallback?.startAppDeepLink(activity, fragment, null, url) ?: false
    }
}
