/*
 * Tells the swipe-refresh layout that its child can still scroll up whenever the fragment's
 * WebView is scrolled below its top, meaning scrollY is above zero.
 */
package renrito.com.wondershoplib.fragments

import renrito.com.wondershoplib.controls.MySwipeRefreshLayout.CanChildScrollUpCallback as CanScrollUpCallback

class ScrollUpChecker : CanScrollUpCallback {
    private val fragment: ShopWebFragment
    internal constructor(fragment: ShopWebFragment) {
        this.fragment = fragment
    }
    override fun canSwipeRefreshChildScrollUp(): Boolean {
        return fragment.mWebview.scrollY > 0
    }
}
