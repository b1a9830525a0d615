/*
 * Turns the banner pager's auto-scroll off on ON_PAUSE and back on on ON_RESUME, but only when it
 * has more than one page.
 */
package com.renrito.category.npcategorylist.ui.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.renrito.view.WMViewPager

class RollingBannerLifeCycleObserver(private val wViewpager: WMViewPager) : LifecycleObserver {

    private fun getPageCount(): Int {
        // A missing adapter, or one that is not a BannerPagerAdapter, counts as 0 pages, so
        // auto-scroll is left as it is.
        return (wViewpager.adapter as? BannerPagerAdapter)?.let {
            if (it.isRollingEnabled) {
                // With rolling enabled, the count is divided by 1000000 to get the page count used
                // here, e.g. 3000000 gives 3.
                it.count / 1000000
            } else {
                it.count
            }
        } ?: 0
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onHiddenBanner() {
        wViewpager.adapter?.let {
            if (getPageCount() > 1) {
                wViewpager.setAutoScroll(false)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onShowBanner() {
        wViewpager.adapter?.let {
            if (getPageCount() > 1) {
                wViewpager.setAutoScroll(true)
            }
        }
    }
}
