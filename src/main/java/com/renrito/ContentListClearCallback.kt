/*
 * Handler callback that, on any message, asks the activity for the fragment's content-list
 * interface and calls clear on it when one exists.
 */
package com.renrito

import android.os.Handler
import android.os.Message
import app.home.listener.HomeFragment

internal class ContentListClearCallback(
    private val activity: MainTabActivity,
    private val fragment: HomeFragment
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (activity.getContentListAnimInterface(fragment) != null) {
            activity.getContentListAnimInterface(fragment).clear(fragment)
        }
        // Returning false lets the Handler run its own handleMessage too.
        return false
    }
}
