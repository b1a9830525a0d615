/*
 * Passes only the web view's new vertical scroll offset to the TopButton.
 */
package app.webfragment

import com.renrito.webview.base.CommonWebView
import com.renrito.widget.TopButton

class TopButtonScrollListener(private val topButton: TopButton) : CommonWebView.OnScrollChangedListener {
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        topButton.onScrollChanged(t)
    }
}
