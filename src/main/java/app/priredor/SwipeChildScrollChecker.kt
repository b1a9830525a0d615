/*
 * Reports that the child can scroll up whenever the fragment's web view has scrollY above 0.
 */
package app.priredor

import renrito.com.wondershoplib.controls.MySwipeRefreshLayout

class SwipeChildScrollChecker (private val fragment: ShopWebFragment) : MySwipeRefreshLayout.ChildScrollChecker {

    override
    fun canSwipeRefreshChildScrollUp(): Boolean = fragment.mWebview.scrollY > 0

}
