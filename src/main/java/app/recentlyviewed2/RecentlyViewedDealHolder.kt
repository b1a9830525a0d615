/*
 * Binds one recently viewed deal and handles its click: the binding receives the holder itself,
 * the deal and its adapter position. A click first logs the deal with the view title and position,
 * then opens the deal's converted link.
 */
package app.recentlyviewed2

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RecentlyViewedItemBinding4
import app.event2.EventNavigator
import app.recentlyviewed.RecentlyViewedTracker
import com.renrito.history.recently.data.RecentlyViewedNPDeal
import com.renrito.network.parse.ParseNPLink

class RecentlyViewedDealHolder(private val binding: RecentlyViewedItemBinding4, private val withViewTitleForCustomLog: String = "") : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: RecentlyViewedNPDeal?) {
        if (item == null) return

        binding.vh = this
        binding.item = item
        binding.position = absoluteAdapterPosition
        binding.executePendingBindings()
    }

    /**
     * Null deals are ignored, so nothing is logged or opened.
     */
    fun onDealClick(deal: RecentlyViewedNPDeal?) {
        if (deal == null) return
        RecentlyViewedTracker.sendToAiPlusWithViewClick(binding.getRoot().context, withViewTitleForCustomLog, deal, absoluteAdapterPosition)

        EventNavigator.doEvent(binding.root.context, ParseNPLink.convertToLink(deal.link))
    }
}
