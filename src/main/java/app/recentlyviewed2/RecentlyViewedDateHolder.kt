/*
 * Shows one date group of recently viewed deals: its date, a separator for the first date only,
 * and a nested list whose adapter this holder owns and attaches once. Removing a deal submits a
 * shortened copy, rebinds all rows after that list commits, then reports the group position and
 * removed index.
 */
package app.recentlyviewed2

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RecentDateBinding
import app.history.recent.RecentlyViewedAdapter2
import app.recently.model.RecentlyViewedGroup

class RecentlyViewedDateHolder(private val binding: RecentDateBinding, private val onDealRemoved: ((parentPosition: Int, removedPosition: Int) -> Unit)? = null) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Reads adapter only when called; runCatching swallows an out-of-range index, and then the
     * callback is skipped.
     */
    private val removeListener: (itemPosition: Int) -> Unit = { itemPosition ->
        runCatching {
            val remaining = adapter.currentList.toMutableList().apply { removeAt(itemPosition) }
            adapter.submitList(remaining) { notifyAdapterChanged() }
            onDealRemoved?.invoke(absoluteAdapterPosition, itemPosition)
        }
    }

    private val adapter = RecentlyViewedAdapter2(removeListener)

    fun bind(item: RecentlyViewedGroup?, isFirstDate: Boolean) {
        if (item == null) return

        binding.date = item.date
        binding.vSeparate.isVisible = isFirstDate

        binding.rvRecentlyViewedItem.run {
            itemAnimator = null
            // Here adapter means the RecyclerView's own.
            if (adapter == null) {
                adapter = this@RecentlyViewedDateHolder.adapter
            }
        }
        adapter.submitList(item.items?.toList()) { notifyAdapterChanged() }
        binding.executePendingBindings()
    }

    fun notifyAdapterChanged() {
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }
}
