/*
 * Handler callback that, on any message, moves the fragment's content-list pager to the stored
 * position.
 */
package com.renrito

import android.os.Handler
import android.os.Message
import app.home.listener.HomeFragment

internal class ContentListPageCallback(
    private val fragment: HomeFragment,
    private val position: Int
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        fragment.contentListLayout!!.initContentListViewPager(null).currentItem = position
        // Returning false lets the Handler also run its own handleMessage.
        return false
    }
}
