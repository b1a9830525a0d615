package com.renrito

import app.home.listener.HomeFragment

/**
 * Moves the home page to the GNB menu at [position] (a link's menu position), once the home page is shown.
 */
class HomeMenuPositionRunnable(
    private val activity: MainTabActivity,
    private val position: Int
) : Runnable {
    override fun run() {
        val home = activity.getPageFragment(MainTabActivity.PageType.Home) as? HomeFragment ?: return
        home.contentListLayout?.initContentListViewPager(null)?.currentItem = position
    }
}
