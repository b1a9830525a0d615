package com.renrito

import android.os.Handler
import android.os.Message
import app.home.listener.HomeFragment

/**
 * Brings the home's WPick menu (at [wpickIndex] of the GNB) to the front with a fresh list.
 */
class WpickGnbScrollCallback(
    private val fragment: HomeFragment,
    private val wpickIndex: Int
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        fragment.refreshWpick()
        fragment.contentListLayout?.initContentListViewPager(null)?.currentItem = wpickIndex
        return true
    }
}
