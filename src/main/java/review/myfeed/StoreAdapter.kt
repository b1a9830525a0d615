/*
 * Feeds paged review feed items into a RecyclerView. Each item's layout resource doubles as its
 * view type, so onCreateViewHolder can pick the matching holder and onBindViewHolder can cast the
 * item back to the expected subtype. Besides the paged data, the adapter keeps one piece of
 * mutable state, the sticky spacer height. That height starts at the depth1 value and is switched
 * by the two update methods. The sticky-items collector resets it to depth1 before each new sticky
 * list.
 */
package review.myfeed

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.category.viewholder.NoticeViewHolder
import app.ui.common.EmptyViewHolder
import app.util4.DpPxConverter
import app.viewholder.ClickableViewHolder
import app.viewholder.DataViewHolder
import app.viewholder.DealViewHolder
import app.viewholder.ItemViewHolder
import app.viewholder.SearchViewHolder
import app.viewholder.SpacerViewHolder
import review.myfeed.ReviewStoreItem.DealItem
import review.myfeed.ReviewStoreItem.DividerItem
import review.myfeed.ReviewStoreItem.EmptyStateItem
import review.myfeed.ReviewStoreItem.LoadMoreItem
import review.myfeed.ReviewStoreItem.PlaceholderItem
import review.myfeed.ReviewStoreItem.SpacerItem
import review.myfeed.ReviewStoreItem.TitleItem

class StoreAdapter(private val clickHandler: Review3HomeFragment.ClickHandler) : PagingDataAdapter<ReviewStoreItem, RecyclerView.ViewHolder>(
    ReviewStoreItem.DIFF
) {
    override fun getItemViewType(position: Int): Int {
        // Paging returns null for a placeholder position that is not loaded yet, and null matches
        // no branch, so such rows get ERROR_VH and later an EmptyViewHolder.
        return when (getItem(position)) {
            is PlaceholderItem -> R.layout.recyclerview_item_placeholder
            is EmptyStateItem -> R.layout.item_empty_state_message
            is LoadMoreItem -> R.layout.recylerview_item_load_more_footer
            is DividerItem -> R.layout.view_home_list_spacer_small
            is TitleItem -> R.layout.view_home_list_item_title
            is SpacerItem -> R.layout.view_home_list_item_deal_search
            is DealItem -> R.layout.view_home_list_item_deal
            else -> ERROR_VH
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These keys must match the layouts returned by getItemViewType; a type missing here falls
        // through to EmptyViewHolder, which is never bound.
        return when (viewType) {
            R.layout.view_home_list_item_deal -> DealViewHolder.create(parent, clickHandler)
            R.layout.view_home_list_item_deal_search -> SearchViewHolder.create(parent, clickHandler)
            R.layout.view_home_list_item_title -> DataViewHolder.create(parent)
            R.layout.view_home_list_spacer_small -> SpacerViewHolder.create(parent)
            R.layout.recyclerview_item_placeholder -> ClickableViewHolder.create(parent, clickHandler)
            R.layout.item_empty_state_message -> ItemViewHolder.create(parent)
            R.layout.recylerview_item_load_more_footer -> NoticeViewHolder.create(parent, false)
            else -> EmptyViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only four holder kinds are bound. The as? casts pass null when the item at that position
        // is not the expected subtype. The spacer holder takes the current sticky height instead
        // of its item.
        when (holder) {
            is DealViewHolder -> holder.bindTo(getItem(position) as? DealItem)
            is SearchViewHolder -> holder.bindTo(getItem(position) as? SpacerItem)
            is DataViewHolder -> holder.bindTo(getItem(position) as? TitleItem)
            is SpacerViewHolder -> holder.bindTo(stickyViewHeight)
        }
    }

    /**
     * Converted lazily from dp. Summed below, depth1 is the pixels for 61 + 12 + 48 dp (about
     * 121dp), and depth2 adds another 48dp category row (about 169dp).
     */
    private val SELECTED_STORE_NAME_VIEW_HEIGHT by lazy { DpPxConverter.getPx(61) }

    // 12dp
    private val CATEGORY_TOP_AND_BOTTOM_PADDING by lazy { DpPxConverter.getPx(12) }

    // 48dp
    private val CATEGORY_ITEM_HEIGHT by lazy { DpPxConverter.getPx(48) }

    /** sticky header depth1 에서의 View 높이 값 */
    private val DEPTH1_STICKY_HEIGHT by lazy { SELECTED_STORE_NAME_VIEW_HEIGHT + CATEGORY_TOP_AND_BOTTOM_PADDING + CATEGORY_ITEM_HEIGHT }

    private val DEPTH2_STICKY_HEIGHT by lazy { DEPTH1_STICKY_HEIGHT + CATEGORY_ITEM_HEIGHT }

    // depth1 sticky header <-> depth2 sticky header
    // sticky viewholder height 변하는 것에 따라 업데이트
    private var stickyViewHeight = DEPTH1_STICKY_HEIGHT

    /**
     * Rebinds only position 0, so the new height shows at once only where a SpacerViewHolder sits
     * in the first row; other spacer rows pick it up when they are next bound.
     */
    fun updateStickyViewHeightToDepth1() {
        stickyViewHeight = DEPTH1_STICKY_HEIGHT
        notifyItemChanged(0)
    }

    fun updateStickyViewHeightToDepth2() {
        stickyViewHeight = DEPTH2_STICKY_HEIGHT
        notifyItemChanged(0)
    }

    companion object {
        /**
         * Not a layout resource, so it always reaches the else branch of onCreateViewHolder.
         */
        const val ERROR_VH = -99
    }
}
