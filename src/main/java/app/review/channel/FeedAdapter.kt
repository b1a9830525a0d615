/*
 * Feeds the channel screen's RecyclerView from paged ChannelItem data. Each item subtype maps to a
 * layout resource id as its view type, and that id selects the holder to create and bind.
 * Feed-item holders get videoCallback, which records each video holder that registers itself. When
 * a holder with a player is recycled, its played videos are released. allItems and getFeedItem
 * scan the loaded positions.
 */
package app.review.channel

import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.review.channel.Review3ChannelMainFragment.Review3ChannelClickHandler
import app.util4.DpPxConverter
import app.viewholder.SpacerViewHolder
import channel.shortform.feed.EmptyReviewHolder
import channel.shortform.feed.PhotoVideoCheckHolder
import channel.shortform.feed.ShortFormFeedViewHolder
import channel.shortform.feed.SimpleBindingViewHolder
import com.renrito.review3.common.Review3NothingItemVH
import com.renrito.review3.common.ReviewFeedsConvenientAdapterGetItemI
import com.renrito.review3.common.ReviewPreLoadMgr
import com.renrito.review3.common.ui.Review3HorizontalFeedVideoResourceProt
import com.renrito.review3.common.ui.feed.Review3FeedListItemForHorizontalMedialTypeVH
import com.renrito.review3.common.ui.feed.Review3HorizontalVideoI
import com.renrito.review3.common.ui.feed.mediavh.common.Review3FeedVideoI

class FeedAdapter(
    private val fragment: Fragment,
    private val clickHandler: Review3ChannelClickHandler,
    private val onHorizontalScroll: (MotionEvent, Boolean) -> Unit,
) : PagingDataAdapter<ChannelItem, RecyclerView.ViewHolder>(ChannelItem.DIFF),
    ReviewFeedsConvenientAdapterGetItemI <ChannelItem, ChannelItem.FeedItem>
{
    /**
     * Lazy, so each dp-to-px conversion runs on first use. categoryHeight is 48dp + 12dp in pixels
     * and becomes the fixed height of every SpacerViewHolder.
     */
    private val categoryTopBottomPadding by lazy { DpPxConverter.getPx(12) }
    private val categoryItemHeight by lazy { DpPxConverter.getPx(48) }
    private val categoryHeight by lazy { categoryItemHeight + categoryTopBottomPadding }

    /**
     * Video holders that called setPlayViewHolder through videoCallback. The contains check keeps
     * each holder at most once, even when it registers again.
     */
    private val videoVhList = arrayListOf<Review3FeedVideoI>()
    private val videoCallback: Review3HorizontalVideoI = object : Review3HorizontalVideoI {
        override fun setPlayViewHolder(vh: Review3FeedVideoI) {
            if (videoVhList.contains(vh).not()) {
                videoVhList.add(vh)
            }
        }
    }

    /**
     * Rebuilt on every read as a snapshot of (position, item) pairs. Positions where getItem
     * returns null are skipped, so the indexes stay true adapter positions. For example, with
     * itemCount 3 and position 1 null, the result is [(0,a),(2,c)].
     */
    override val allItems: List<Pair<Int,ChannelItem>> get() {
        val currentList =  arrayListOf<Pair<Int, ChannelItem>>()
        for (i in 0 until itemCount){
            val clickItem = getItem(i) ?: continue
            currentList.add(i to clickItem)
        }
        return currentList.toList()
    }

    /**
     * A linear scan from position 0 that returns the first FeedItem whose reviewSeq matches, with
     * its position. It returns null when nothing matches or no match is loaded yet.
     */
    override fun getFeedItem(reviewSeq: String): Pair<Int, ChannelItem.FeedItem>? {
        for (i in 0 until itemCount){
            val listItem = getItem(i)
            if(listItem is ChannelItem.FeedItem && listItem.feedUiModel.data.reviewSeq == reviewSeq){
                return i to listItem
            }
        }
        return null
    }

    /**
     * Returns the layout resource id itself, so onCreateViewHolder can switch on the same
     * constant. A null item or an unlisted subtype falls to ERROR_VH, which onCreateViewHolder
     * turns into Review3NothingItemVH.
     */
    override fun getItemViewType(i: Int): Int {
        val item = getItem(i)
        return when (item) {
            is ChannelItem.ShortFormList -> R.layout.shortform_feed_view_holder
            is ChannelItem.FeedItem -> R.layout.layout_review3_feed_list_item
            is ChannelItem.Placeholder -> R.layout.review3_feed_tag_header_view_holder
            is ChannelItem.Loading ->R.layout.simple_binding_view_holder
            is ChannelItem.PhotoVideoFilter ->R.layout.photo_video_check_holder
            is ChannelItem.EmptyItem ->R.layout.review_empty_item_holder
            else -> ERROR_VH
        }
    }

    override fun notifyAllItems() {
        notifyItemRangeChanged(0, itemCount)
    }

    override fun notifyItem(i: Int) {
        notifyItemChanged(i)
    }

    /**
     * Safe casts hand bindTo a null when the item at i is missing or of another type. Holders with
     * no branch here, such as SimpleBindingViewHolder and Review3NothingItemVH, get no bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder){
            is ShortFormFeedViewHolder ->{
                holder.bindTo(getItem(i) as? ChannelItem.ShortFormList)
            }
            is Review3FeedListItemForHorizontalMedialTypeVH -> holder.bindTo((getItem(i) as? ChannelItem.FeedItem)?.feedUiModel)
            is SpacerViewHolder -> holder.bindTo(categoryHeight)
            is PhotoVideoCheckHolder -> holder.bindTo(getItem(i) as? ChannelItem.PhotoVideoFilter)
            is EmptyReviewHolder -> holder.bindTo((getItem(i) as? ChannelItem.EmptyItem)?.emptyData)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when(i){
            // videoCallback lets each feed holder add itself to videoVhList.
            R.layout.layout_review3_feed_list_item -> Review3FeedListItemForHorizontalMedialTypeVH.create(fragment, parent,clickHandler,videoCallback,true)
            R.layout.shortform_feed_view_holder -> ShortFormFeedViewHolder.create(parent, clickHandler,onHorizontalScroll)
            R.layout.simple_binding_view_holder -> SimpleBindingViewHolder.create(parent)
            // Placeholder items are drawn as a spacer whose height is set in onBindViewHolder.
            R.layout.review3_feed_tag_header_view_holder -> SpacerViewHolder.create(parent)
            R.layout.photo_video_check_holder -> PhotoVideoCheckHolder.create(parent, clickHandler)
            R.layout.review_empty_item_holder-> EmptyReviewHolder.create(parent)
            else-> Review3NothingItemVH.create(parent)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // 플레이어를 가진 뷰홀더는 재생된 영상 자원을 해제한다.
        when {
            holder is Review3FeedListItemForHorizontalMedialTypeVH -> {
                (holder as Review3HorizontalFeedVideoResourceProt).let{ videoRes ->
                    ReviewPreLoadMgr.cancelPrevCall()
                    // Pending preload calls are cancelled just before this release, so preloading
                    // does not continue for the holder being recycled.
                    videoRes.releaseAllPlayedVideo(false)
                }
            }
            holder is ShortFormFeedViewHolder -> {
                holder.releaseAllPlayedVideo(false)
            }
        }
        // Runs only after the players are released, so the base recycling never sees a holder that
        // still holds video resources.
        super.onViewRecycled(holder)
    }

    companion object {
        const val ERROR_VH = -99
    }
}
