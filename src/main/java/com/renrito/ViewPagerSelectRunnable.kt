/*
 * Runnable selecting the stored page index in the activity's content-list pager; a null pager is
 * skipped.
 */
package com.renrito

import androidx.viewpager.widget.ViewPager

internal class ViewPagerSelectRunnable(
    private val activity: MainTabActivity,
    private val index: Int
) : Runnable {
    override fun run() {
        val viewPager = activity.initContentListViewPager(this)
        viewPager?.currentItem = index
    }
}
