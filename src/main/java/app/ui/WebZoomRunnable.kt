/*
 * Runnable that acts according to the index it was built with. It either passes its EventWebView
 * to EventWebView.finishLinkedActivity or switches the web view's built-in zoom controls. The zoom
 * cases change settings only when SchemeUrls.isSupportJavascript accepts the current URL;
 * otherwise they do nothing.
 */
package app.ui

import app.scheme.SchemeUrls
import renrito.com.wondershoplib.controls.EventWebView

/**
 * Runs one of several actions on [webView], chosen by [index].
 * Indexes past the known ones turn the built-in zoom controls off.
 */
class WebZoomRunnable(private val webView: EventWebView, private val index: Int): Runnable {
    override fun run() {
        // Indexes 1 and 3 turn zoom on. Index 2 and any unmatched index, including negative ones,
        // turn it off.
        when (index) {
            INDEX_LINK_DETAIL -> {
                // Index 0 makes this call without any URL check.
                EventWebView.finishLinkedActivity(webView)
            }
            INDEX_ZOOM_USABLE_WEBVIEW -> {
                if (SchemeUrls.isSupportJavascript(webView.url))
                    webView.settings.builtInZoomControls = true
            }
            INDEX_ZOOM_UNUSABLE_WEBVIEW -> {
                if (SchemeUrls.isSupportJavascript(webView.url))
                    webView.settings.builtInZoomControls = false
            }
            INDEX_ZOOM_USABLE_PICTALK_DESIGN -> {
                if (SchemeUrls.isSupportJavascript(webView.url))
                    webView.settings.builtInZoomControls = true
            }
            else -> {
                if (SchemeUrls.isSupportJavascript(webView.url))
                    webView.settings.builtInZoomControls = false
            }
        }
    }

    companion object {
        private const val INDEX_LINK_DETAIL = 0
        private const val INDEX_ZOOM_USABLE_WEBVIEW = 1
        private const val INDEX_ZOOM_UNUSABLE_WEBVIEW = 2
        private const val INDEX_ZOOM_USABLE_PICTALK_DESIGN = 3
    }
}
