/*
 * Lets a host that owns a WebView drive the page's pull-to-refresh hooks by running JavaScript in
 * it. setPullToRefresh calls into the page and expects no reply. enablePullToRefresh and
 * isActivePullToRefresh each register a one-shot listener on the WebPageScriptBridge kept in the
 * WebView's tag, then run a script that answers through that bridge's receiveString. When
 * refreshableWebView is null, all three do nothing and no callback runs.
 */
package webpage.bridge

import android.webkit.WebView
import app.scheme.SchemeUrls
import app.util2.ViewUtils
import java.util.concurrent.atomic.AtomicBoolean
import res.ResourceIds

interface PullToRefreshable {
    val refreshableWebView: WebView?
    val mIsPullToRefreshing: AtomicBoolean
    fun onTimeoutPullToRefresh()
    fun setPullToRefresh() {
        refreshableWebView?.let { webView ->
            ViewUtils.runScript(webView, "window.__WonderShopping.Environment.setPullToRefresh()")
        }
    }

    companion object {
        val PULL_TO_REFRESH_TIMEOUT = 3000L
    }

    // Asks the page for a flag; the answer ("1" or "0") comes back through receiveString.
    fun enablePullToRefresh(callback: ActionCallback<Boolean>) {
        // Precondition: the WebView's tag under ResourceIds.webViewScriptBridge must hold a
        // WebPageScriptBridge, or the cast throws. The listener is added before the script runs so
        // the reply cannot arrive before anyone is listening.
        refreshableWebView?.let { webView ->
            val scriptListener = webView.getTag(ResourceIds.webViewScriptBridge) as WebPageScriptBridge
            scriptListener.addScriptListener(object : WebPageScriptBridge.NoOpScriptListener() {
                override fun onReceiveValue(returnValue: String) {
                    // Removing itself on the first value makes the listener one-shot: whatever
                    // string reaches receiveString first is taken as the answer, and any value
                    // other than "1" maps to false.
                    scriptListener.removeScriptListener(this)
                    if ("1" == returnValue) {
                        callback.run(true)
                    } else {
                        callback.run(false)
                    }
                }
            })

            val script = String.format("javascript:window.%s.%s(%s);",
                SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS, "receiveString",
                "function() { if (window.__WonderShopping) { if (window.__WonderShopping.Environment && window.__WonderShopping.Environment.enablePullToRefresh) {  return 1;  }   }  return 0; }()")
            ViewUtils.runScript(webView, script)
        }
    }

    fun isActivePullToRefresh(callback: ActionCallback<Boolean>) {
        refreshableWebView?.let { webView ->
            val scriptListener = webView.getTag(ResourceIds.webViewScriptBridge) as WebPageScriptBridge
            scriptListener.addScriptListener(object : WebPageScriptBridge.NoOpScriptListener() {
                override fun onReceiveValue(returnValue: String) {
                    scriptListener.removeScriptListener(this)
                    if ("1" == returnValue) {
                        callback.run(true)
                    } else {
                        callback.run(false)
                    }
                }
            })

            // The script only tests that the page's environment object defines
            // isActivePullToRefresh; it does not call it.
            val script = String.format("javascript:window.%s.%s(%s);",
                SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS, "receiveString",
                "function() { if (window.__WonderShopping) { if (window.__WonderShopping.Environment && window.__WonderShopping.Environment.isActivePullToRefresh ) {  return 1;  }   }  return 0; }()")
            ViewUtils.runScript(webView, script)
        }
    }
}
