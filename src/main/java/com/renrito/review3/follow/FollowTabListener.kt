/*
 * Bolds the selected tab's label and resets the deselected tab's label to the default typeface by
 * walking the TabLayout's child views to that tab's position.
 */
package com.renrito.review3.follow

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab

class FollowTabListener(private val fragment: Review3FollowFragment) : OnTabSelectedListener {
    // The tab's label is the second child of the tab's LinearLayout.
    override fun onTabSelected(tab: Tab) {
        // Each cast uses as?, so a view tree of another shape skips the assignment, and
        // runCatching swallows any exception thrown during the lookup.
        runCatching {
            (((fragment.binding.tabs.getChildAt(0) as? ViewGroup)
                ?.getChildAt(tab.position) as? LinearLayout)
                ?.getChildAt(1) as? TextView)
                ?.typeface = Typeface.DEFAULT_BOLD
        }
    }

    override fun onTabUnselected(tab: Tab) {
        runCatching {
            (((fragment.binding.tabs.getChildAt(0) as? ViewGroup)
                ?.getChildAt(tab.position) as? LinearLayout)
                ?.getChildAt(1) as? TextView)
                ?.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Reselecting keeps the current bold label, so nothing changes.
     */
    override fun onTabReselected(tab: Tab) = Unit
}
