/*
 * Triggers EventWebView's script injection and flushes cookies to storage; other WebView types get
 * no injection.
 */
package app.util2

import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import error.logger.LogHelper
import log.Logger
import java.util.Locale
import renrito.com.wondershoplib.controls.EventWebView

object WebViewUtils {
    private val logTag: String = WebViewUtils::class.java.simpleName

    @JvmStatic
    fun injectWShopScript(view: WebView) {
        if (view is EventWebView) {
            (view as EventWebView?)!!.executeInjectJavascript()
        }
    }

    /**
     * Injects only on the main thread; calls from other threads are dropped, not posted. Example:
     * a URL ending in /logo.png has extension png and is skipped, while one ending in /page.html
     * has a four-letter extension and still triggers injection.
     */
    @JvmStatic
    fun injectWShopScriptOnLoadResource(view: WebView, url: String) {
        if (view is EventWebView) {
            // 이미지/CSS 리소스(확장자 3글자 이하)는 건너뜀
            if (url.isNotEmpty()) {
                val dotIndex = url.lastIndexOf('.')
                // The upper bound guarantees a nonempty extension; dotIndex > 4 ignores dots near
                // the start of the URL.
                if (dotIndex > 4 && dotIndex < url.length - 1) {
                    val s = url.substring(dotIndex + 1)
                    if (s.isNotEmpty() && s.length < 4
                    ) {
                        when (s.lowercase(Locale.getDefault())) {
                            "ico", "jpg", "png", "gif", "css" -> {
                                Logger.d(logTag, "SKIPPED")
                                return
                            }
                        }
                    }
                }
            }

            // UI 쓰레드에서만 실행
            if (Looper.getMainLooper() == Looper.myLooper()) {
                (view as EventWebView?)!!.executeInjectJavascript()
            }
        }
    }

    /**
     * Writes in-memory cookies to persistent storage; a failure is logged, not thrown.
     */
    @JvmStatic
    fun webViewSync() {
        try {
            CookieManager.getInstance().flush()
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }
}
