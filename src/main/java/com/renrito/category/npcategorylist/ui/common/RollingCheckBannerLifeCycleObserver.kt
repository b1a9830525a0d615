/*
 * Pauses the banner ViewPager's auto-scroll when the lifecycle owner pauses and resumes it on
 * resume, but only when the banner has more than one real page. The pageCount getter works out
 * that real page count on each call: it returns zero when there is no adapter or the adapter is
 * not a CategoryCheckRollingBannerPagerAdapter, and otherwise returns the adapter's own count.
 */
package com.renrito.category.npcategorylist.ui.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.PagerAdapter
import com.renrito.view.WMViewPager

class RollingCheckBannerLifeCycleObserver(wViewpager: WMViewPager) : LifecycleObserver {
    private val viewPager = wViewpager

    private val pageCount: Int
        get() {
            var count = 0
            val adapter: PagerAdapter? = viewPager.adapter
            if (adapter == null) {
                count = 0
            } else {
                val rollingCheckBannerAdapter: CategoryCheckRollingBannerPagerAdapter? = (adapter as? CategoryCheckRollingBannerPagerAdapter)
                if (rollingCheckBannerAdapter == null) {
                    // Any other adapter type counts as zero pages, so auto-scroll is never toggled
                    // for it.
                    return 0
                }
                val isRolling: Boolean? = rollingCheckBannerAdapter.isRollingEnabled()
                // A rolling adapter reports its page count multiplied by 1000000
                count = if (isRolling != null && isRolling) {
                    rollingCheckBannerAdapter.getCount() / 1000000
                } else {
                    adapter.count
                }
            }
            return count
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onHiddenBanner() {
        // With one page or fewer, auto-scroll is left unchanged on both pause and resume.
        if (viewPager.adapter != null && pageCount > 1) {
            viewPager.setAutoScroll(false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onShowBanner() {
        if (viewPager.adapter != null && pageCount > 1) {
            viewPager.setAutoScroll(true)
        }
    }
}
