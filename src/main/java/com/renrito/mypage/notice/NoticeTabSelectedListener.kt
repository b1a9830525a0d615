/*
 * Forwards each selected tab's position to the activity's view model; unselect and reselect do
 * nothing.
 */
package com.renrito.mypage.notice

import com.google.android.material.tabs.TabLayout

class NoticeTabSelectedListener(private val activity: NoticeActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is ignored.
        tab?.let {
            activity.viewModel.setPageChange(it.position)
        }
    }
}
