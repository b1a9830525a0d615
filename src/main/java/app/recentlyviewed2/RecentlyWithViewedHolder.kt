/*
 * Shows a titled horizontal strip of deals: the title comes from the result set's static info, and
 * the deals go to an adapter built without a remove listener. A spacing decoration pads the
 * strip's ends. Each bind resubmits the deals, recomputes spacing once the list commits, and logs
 * a display event for every deal with its index.
 */
package app.recentlyviewed2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RecentlyViewedWithViewBinding
import app.history.recent.RecentlyViewedAdapter2
import app.recently.model.RecentlyWithView
import app.recentlyviewed.RecentlyViewedTracker
import app.util4.px

class RecentlyWithViewedHolder(private val binding: RecentlyViewedWithViewBinding) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = RecentlyViewedAdapter2(null, true)

    fun bind(item: RecentlyWithView?) {
        if (item == null) return

        binding.title = item.withView?.resultSet?.staticInfo?.name

        binding.rvRecentlyViewedWithViewList.run {
            itemAnimator = null
            if (this.adapter == null) {
                this.adapter = this@RecentlyWithViewedHolder.adapter
                // The log title is set only when the adapter is first attached.
                this@RecentlyWithViewedHolder.adapter.withViewTitleForCustomLog = item.withView?.resultSet?.staticInfo?.name.orEmpty()
            }
        }

        adapter.submitList(item.withView?.resultSet?.deals) {
            // Offsets depend on item count, so they are recomputed once the new list is in place.
            binding.rvRecentlyViewedWithViewList.invalidateItemDecorations()
        }

        // Keeps a rebound holder from stacking a second decoration.
        if (binding.rvRecentlyViewedWithViewList.itemDecorationCount == 0) {
            binding.rvRecentlyViewedWithViewList.addItemDecoration(ItemSpacingDecoration())
        }

        binding.executePendingBindings()

        item.withView?.resultSet?.deals?.forEachIndexed { position, deal ->
            RecentlyViewedTracker.sendToAiPlusWithViewDisplay(binding.getRoot().context, item.withView?.resultSet?.staticInfo?.name ?: "", deal, position)
        }
    }

    // Horizontal spacing: wider margin before the first item and after the last one.
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val itemCount = state.itemCount

            // With three items, index 0 gets 16.px left and 8.px right, index 1 gets 8.px right,
            // and index 2 gets 16.px right. A single item matches 0 first and gets 8.px right.
            when (position) {
                0 -> {
                    outRect.left = 16.px
                    outRect.right = 8.px
                }
                itemCount - 1 -> {
                    outRect.left = 0
                    outRect.right = 16.px
                }
                else -> {
                    outRect.right = 8.px
                }
            }
        }
    }
}
