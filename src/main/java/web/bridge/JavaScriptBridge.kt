/*
 * Exposes methods that page JavaScript can call on the app's web view, under a fixed interface
 * name. The multiple-window setting is posted to the view, because JavascriptInterface calls
 * arrive on a background thread rather than the UI thread. The back script is stored here so the
 * app can read it later.
 */
package web.bridge

import android.webkit.JavascriptInterface
import com.renrito.webview.base.CommonWebView
import web.contract.JavaInterfaceProvider
import log.Logger

/**
 * Javascript Bridge
 *
 * @property webView WebView
 */
class JavaScriptBridge(private val webView: CommonWebView) : JavaInterfaceProvider {
    override fun getJavaInterfaceName(): String = WmpAndroidInterface

    var backScript: String? = null

    @JavascriptInterface
    fun setSupportMultipleWindows(support: Boolean) {
        Logger.d(TAG, "setSupportMultipleWindows support = $support")
        webView.post { webView.settings.setSupportMultipleWindows(support) }
    }

    @JavascriptInterface
    fun setBackScript(backScript: String?): Boolean {
        Logger.d(TAG, "backScript = $backScript")
        this.backScript = backScript
        if(backScript != null) {
            return true
        }
        return false
    }

    companion object {
        const val TAG = "WmpJavaScriptInterface"

        // 웹과 앱간 통신을 위한 인터페이스명
        const val WmpAndroidInterface = "WmpAndroidInterface"

        const val VERSION = "1.1"
        var JAVA_SCRIPT_TRUE: String = "true"
    }
}
