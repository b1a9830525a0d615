/*
 * Records the ViewPager and nested-scrolling ancestors of a WebView so that it can stop them from
 * intercepting its touch events. Call onAttachedToWindow first, because the list stays empty until
 * then.
 */
package web.contract

import android.view.ViewParent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

internal class ScrollParentTracker {
    /**
     * Ordered from the nearest ancestor outwards, and rebuilt on each attach.
     */
    private val parents = ArrayList<ViewParent>()

    /**
     * Returns the first matching parent. A SwipeRefreshLayout only appears here if it was recorded
     * as a NestedScrollingChild.
     */
    val swipeRefreshLayout: SwipeRefreshLayout?
        get() = parents.firstOrNull {
            it is SwipeRefreshLayout
        } as SwipeRefreshLayout?

    fun onAttachedToWindow(webView: WebView) {
        parents.clear()

        var parent = webView.parent
        while (parent != null) {
            // Other ancestors are skipped, but the walk continues through them to the root.
            if (parent is ViewPager || parent is NestedScrollingChild) {
                parents.add(parent)
            }

            parent = parent.parent
        }
    }

    fun requestDisallowTouchEvent(disallowIntercept: Boolean) {
        parents.forEach {
            it.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }
}
