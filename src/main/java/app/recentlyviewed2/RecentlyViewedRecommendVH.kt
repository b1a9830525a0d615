/*
 * Shows the recommendation result in the row's layout and reports each shown deal and each deal
 * click to RecentlyViewedTracker. Both reports carry the bound title and the text of the category
 * tab selected at that moment. Deals are reported with their list index, and a click then opens
 * the deal's link through EventNavigator.
 */
package app.recentlyviewed2

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RecentlyViewedBinding3
import app.event2.EventNavigator
import app.recently.model.RecentlyRecommend
import app.recentlyviewed.RecentlyViewedTracker
import com.renrito.history.recently.data.RecentlyViewedNPDeal
import com.renrito.network.parse.ParseNPLink

/**
 * The AI recommendation row of the recently viewed list: its title and the six recommended deals
 * of the binding's included cells.
 */
class RecentlyViewedRecommendVH(private val binding: RecentlyViewedBinding3) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The flag lives in the companion, so it is one value shared by every instance of this holder.
     */
    companion object {
        /** While true, RecentlyViewedAdapter rebinds the recommend row on every list update. */
        var listUpdate: Boolean = false

        fun isListUpdate(): Boolean = listUpdate
    }

    private val title: String
        get() = binding.title.orEmpty()

    /**
     * Empty when no tab is selected, since selectedTabPosition is then -1 and getTabAt returns
     * null.
     */
    private val currentTabName: String
        get() = binding.tlRecentlyViewedRecommendCategory.run { getTabAt(selectedTabPosition)?.text?.toString().orEmpty() }

    fun bind(item: RecentlyRecommend?) {
        if (item == null) return
        val deals = item.recommend?.resultSet?.deals
        binding.vh = this
        binding.title = item.recommend?.resultSet?.staticInfo?.name
        binding.dealList = deals
        binding.executePendingBindings()
        // The title is read back from the binding set above, so it is the staticInfo name or
        // empty. One display event goes out per deal on every bind, so a rebind reports the same
        // deals again.
        deals?.forEachIndexed { position, deal ->
            RecentlyViewedTracker.sendToAiPlusRecommendDisplay(binding.root.context, title, currentTabName, deal, position)
        }
    }

    fun onDealClick(deal: RecentlyViewedNPDeal?, position: Int?) {
        if (deal == null) return
        // A click without a position is reported as position 0.
        RecentlyViewedTracker.sendToAiPlusRecommendClick(binding.root.context, title, currentTabName, deal, position ?: 0)
        EventNavigator.doEvent(binding.root.context, ParseNPLink.convertToLink(deal.link))
    }
}
