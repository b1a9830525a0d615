/*
 * When run, links the holder's tab row to its deal pager with a TabLayoutMediator, so each tab is
 * configured by TabConfigStrategy from the given item.
 */
package app.category.viewholder

import app.category.list2.ListItem2
import com.google.android.material.tabs.TabLayoutMediator

class TabAttachRunnable(
    private val viewHolder: RecentlyRecommViewHolder,
    private val data: ListItem2.InfoItem
) : Runnable {

    override fun run() {
        TabLayoutMediator(
            viewHolder.binding.tabs,
            viewHolder.binding.vpRecentlyRecommend,
            TabConfigStrategy(viewHolder, data)
        ).attach()
    }
}
