/*
 * A paging adapter for the channel feed. Each Review3FeedI subtype maps to a layout id that also
 * serves as its view type, onCreateViewHolder turns that id back into a holder, and
 * onBindViewHolder binds according to the holder class. DIFF decides item identity when pages
 * update. Lookup helpers find a position by reviewSeq or the first non-temporary review. Feed
 * holders cancel preloading and release their videos when they are recycled.
 */
package app.homefeed

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.review.EmptyReviewViewHolder
import app.review.SpacerViewHolder as TopBottomTouchViewHolder
import app.ui.common.EmptyViewHolder
import app.viewholder.SpacerViewHolder
import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.common.ReviewFeedsConvenientAdapterGetItemI
import com.renrito.review3.common.ReviewPreLoadMgr
import com.renrito.review3.common.ui.Review3HorizontalFeedVideoResourceProt
import com.renrito.review3.common.ui.feed.Review3FeedListItemForHorizontalMedialTypeVH
import com.renrito.review3.common.ui.feed.model.Review3FeedI
import com.renrito.review3.common.ui.feed.model.Review3FeedUiEmptyListView
import com.renrito.review3.common.ui.feed.model.Review3FeedUiEmptyStickyViewModel
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import com.renrito.review3.common.ui.feed.model.Review3TouchView

class FeedAdapter(private val fragment: Fragment, private val clickHandler: ChannelHomeFeedFragment.FeedItemClickHandler) :
        PagingDataAdapter<Review3FeedI, RecyclerView.ViewHolder>(DIFF), ReviewFeedsConvenientAdapterGetItemI<Review3FeedI, Review3FeedUiModel> {
    companion object {
        /**
         * This view type is returned for unmatched items, including null placeholders.
         * onCreateViewHolder turns it into an EmptyViewHolder.
         */
        const val ERROR_VH = -99

        private val diffCallback = object : DiffUtil.ItemCallback<Review3FeedI>() {
            override fun areItemsTheSame(oldItem: Review3FeedI, newItem: Review3FeedI): Boolean {
                return isSameFeedItem(oldItem, newItem)
            }
            override fun areContentsTheSame(oldItem: Review3FeedI, newItem: Review3FeedI): Boolean {
                return isSameFeedItem(oldItem, newItem)
            }
            // && binds tighter than ||, so this is true for two UiModels whose data match under
            // Review3UserReview.isSame, or for two items of the same empty type. Both callbacks
            // use it, so a matched review is never rebound by the diff, and notifyItem or
            // notifyAllItems is needed for that. Touch views never match each other.
            private fun isSameFeedItem(oldItem: Review3FeedI?, newItem: Review3FeedI?): Boolean {
                return ((oldItem is Review3FeedUiModel) && (newItem is Review3FeedUiModel)) &&
                        (Review3UserReview.isSame(oldItem.data, newItem.data))
                        || (oldItem is Review3FeedUiEmptyStickyViewModel && newItem is Review3FeedUiEmptyStickyViewModel
                        || (oldItem is Review3FeedUiEmptyListView && newItem is Review3FeedUiEmptyListView))
            }
        }

        val DIFF: DiffUtil.ItemCallback<Review3FeedI>
            get() = diffCallback
    }

    private val categoryPadding by lazy(CategoryPaddingInit)
    private val categoryItemHeight: Int by  lazy (CategoryItemHeightInit)
    /**
     * Height passed to the category spacer holder: item height plus padding.
     */
    private val categoryHeight: Int by lazy {  categoryItemHeight + categoryPadding }

    /**
     * Pairs each position with its item and skips null placeholders, so [A, null, B] gives [(0,
     * A), (2, B)]. getItem also reports access to Paging, so this scan can trigger page loads.
     */
    override val allItems: List<Pair<Int, Review3FeedI>>
        get() = List(itemCount){ i -> getItem(i)?.let{ i to it } }.filterNotNull()

    /**
     * Linear scan that returns the first review whose reviewSeq matches, or null when there is
     * none.
     */
    override fun getFeedItem(reviewSeq: String): Pair<Int, Review3FeedUiModel>? {
        val i = (0 until itemCount).firstOrNull { i ->
            val data = getItem(i)
            ((data as? Review3FeedUiModel)?.data?.reviewSeq) == reviewSeq
        }
        return if(i != null) {
            i to (getItem(i) as Review3FeedUiModel)
        } else null
    }

    /**
     * Returns the position of the first review whose data is not temporary, or -1 when no such
     * review exists.
     */
    fun getFirstFeedPosition(): Int {
        return (0 until itemCount).firstOrNull {
            val data = getItem(it)
            ((data as? Review3FeedUiModel))?.run { !this.data.isTemporary } ?: false
        } ?: -1
    }

    override fun getItemViewType(position: Int): Int {
        return when(val feedData = getItem(position)) {
            is Review3FeedUiModel -> R.layout.holder_channel_home_list_item
            is Review3FeedUiEmptyStickyViewModel -> R.layout.spacer_view_holder
            is Review3FeedUiEmptyListView -> R.layout.holder_empty_review_view_holder
            is Review3TouchView -> R.layout.holder_top_bottom_touch_view
            else -> ERROR_VH
        }
    }

    override fun notifyItem(position: Int) = notifyItemChanged(position)

    override fun notifyAllItems() = notifyItemRangeChanged(0, itemCount)

    /**
     * TopBottomTouchViewHolder is an alias of app.review.SpacerViewHolder, which is a different
     * class from the app.viewholder.SpacerViewHolder used for the category spacer. EmptyViewHolder
     * has no branch and is never bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is Review3FeedListItemForHorizontalMedialTypeVH -> holder.bindTo(getItem(position) as? Review3FeedUiModel)
            is SpacerViewHolder -> holder.bindTo(categoryHeight)
            is EmptyReviewViewHolder -> holder.bindTo((getItem(position) as? Review3FeedUiEmptyListView)?.emptyData)
            is TopBottomTouchViewHolder -> holder.bindTo((getItem(position) as? Review3TouchView)?.viewHeight ?: 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when(viewType) {
        R.layout.holder_channel_home_list_item -> Review3FeedListItemForHorizontalMedialTypeVH.create(fragment, parent, clickHandler, null, false)
        R.layout.spacer_view_holder -> SpacerViewHolder.create(parent)
        R.layout.holder_empty_review_view_holder -> EmptyReviewViewHolder.create(parent)
        R.layout.holder_top_bottom_touch_view -> TopBottomTouchViewHolder.create(parent)
        else -> EmptyViewHolder.create(parent)
    }

    /**
     * Cancels any pending preload and releases this holder's videos before the holder returns to
     * the pool.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if(holder is Review3FeedListItemForHorizontalMedialTypeVH) {
            ReviewPreLoadMgr.cancelPrevCall()
            holder.releaseAllPlayedVideo()
        }
        super.onViewRecycled(holder)
    }

}
