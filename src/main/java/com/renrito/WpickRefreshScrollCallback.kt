package com.renrito

import android.os.Handler
import android.os.Message
import app.home.listener.HomeFragment
import com.renrito.manager.ContentListFragment

/**
 * Runs after the WPick page (already in front) was refreshed: its list goes back to the top.
 */
class WpickRefreshScrollCallback(
    private val activity: MainTabActivity,
    private val fragment: HomeFragment
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (activity.isFinishing) return true
        val content = fragment.homeListManager?.getCurrentFragment() as? ContentListFragment
        content?.getFluidRecyclerLayout(null)?.listView?.scrollToPosition(0)
        return true
    }
}
