/*
 * Configures each mediator tab by forwarding its position to the holder's bindToTabLayout with the
 * item's filter list, so that list must have an entry for every pager page.
 */
package app.category.viewholder

import app.category.list2.ListItem2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabConfigStrategy(
    private val viewHolder: RecentlyRecommViewHolder,
    private val data: ListItem2.InfoItem
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        viewHolder.bindToTabLayout(tab, data.data.filterList, position)
    }
}
