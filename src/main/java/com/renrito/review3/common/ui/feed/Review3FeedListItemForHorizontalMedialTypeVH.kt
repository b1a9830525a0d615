/*
 * Binds one review feed item whose media appear in a nested horizontal RecyclerView. bindTo stores
 * the model in the data binding, lays out and measures the review text to decide whether it starts
 * collapsed, sends the media list to the nested adapter and hides any progress views left from an
 * earlier item. The nested adapter receives horizontalVideoI, so its video child holders add
 * themselves to videoVhList. playAllCompleteVisibleVideo registers this holder with the outer
 * groupVideoI, then plays the video children in the visible range and releases the rest.
 * individualNetStateUi shows each per-feed progress view at once and fades it out when hidden.
 */
package com.renrito.review3.common.ui.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.TwoParamClickHandler
import com.renrito.review3.common.OgTagInfo
import com.renrito.review3.common.Review3FeedListItemClickHandlerI
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.common.ui.Review3FeedIndividualNetStateUiI
import com.renrito.review3.common.ui.Review3HorizontalFeedVideoResourceProt
import com.renrito.review3.common.ui.feed.mediavh.common.Review3FeedVideoI
import com.renrito.review3.common.ui.feed.mediavh.listtype.Review3FeedMediaViewHorizontalListAdapter
import com.renrito.review3.common.ui.feed.mediavh.listtype.Review3FeedVideoHorizontalListItemVH
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import app.databinding3.ReviewFeedItemBinding2 as ReviewFeedItemBinding
import kotlinx.coroutines.Job
import app.util4.DpPxConverter
import app.util4.KeyboardUtils
import app.util4.getScreenWidth
import app.util5.doFadeOutAnim
import app.util5.getVisibleViewHoldersForLinear

class Review3FeedListItemForHorizontalMedialTypeVH(
    private val fragment: Fragment,
    private val binding: ReviewFeedItemBinding,
    clickHandler: Review3FeedListItemClickHandlerI,
    private val isAbleProfileClick: Boolean?,
    private val groupVideoI: Review3HorizontalVideoI?
) : RecyclerView.ViewHolder(binding.root),
    Review3FeedProt, Review3FeedVideoI, Review3HorizontalFeedVideoResourceProt {

    /**
     * Sets the flag on the model as well as the binding, so the expanded state survives a rebind:
     * bindToReviewContents only ORs onto it. executePendingBindings applies the change in the
     * current frame.
     */
    inner class InnerClickEventHandler {
        fun onClickExpandContents(review: Review3FeedUiModel) {
            review.isExpandContents = true
            binding.isExpandContents = true
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Inflates with attachToParent false because RecyclerView attaches the holder's view
         * itself. A null isAbleProfileClick makes bindTo decide from whether the review is the
         * user's own.
         */
        fun create(
            fragment: Fragment,
            parent: ViewGroup,
            clickHandler: Review3FeedListItemClickHandlerI,
            groupVideoI: Review3HorizontalVideoI?, isAbleProfileClick: Boolean? = null
        ): Review3FeedListItemForHorizontalMedialTypeVH {
            return Review3FeedListItemForHorizontalMedialTypeVH(
                fragment,
                ReviewFeedItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent, false
                ),
                clickHandler,
                isAbleProfileClick,
                groupVideoI
            )
        }
    }

    override var delayPlayJob: Job? = null
    override var listScrollState: Int = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Ignores the media item and forwards only its position with the currently bound model.
     * Nothing happens if no model is bound or the position is null.
     */
    private val mediaClickHandler =
        TwoParamClickHandler<Int, Review3ReviewMedia> { position, _ ->
            binding.data?.let { data ->
                position?.let {
                    clickHandler.onClickFeedMedia(data, it)
                }
            }
        }
    val individualNetStateUi: Review3FeedIndividualNetStateUiI by lazy {
        object : Review3FeedIndividualNetStateUiI {
            // Fades out only a progress view that is currently shown.
            private fun View.hideProgressView() {
                // Returns early for an already hidden view, so resetProgress on every bind does
                // not start fades on views that are not shown.
                if (!isVisible) {
                    return
                }
                // Visibility is cleared in the callback given to doFadeOutAnim rather than before
                // the animation starts.
                doFadeOutAnim {
                    isVisible = false
                }
            }

            override fun showFeedProfileProgress() {
                binding.vFeedProfileView.vFeedProfileProgressView.isVisible = true
            }

            override fun showFullFeedProgress() {
                binding.vFeedFullProgressView.isVisible = true
            }

            override fun showFeedWishProgress() {
                binding.vFeedWishProgressView.isVisible = true
            }

            override fun showFeedHelpfulProgress() {
                binding.vHelpfulProgressView.isVisible = true
            }

            override fun showFeedReplyProgress() {
                binding.vFeedReplyProgressView.isVisible = true
            }

            override fun hideFeedProfileProgress() {
                binding.vFeedProfileView.vFeedProfileProgressView.hideProgressView()
            }

            override fun hideFullFeedProgress() {
                binding.vFeedFullProgressView.hideProgressView()
            }

            override fun hideFeedWishProgress() {
                binding.vFeedWishProgressView.hideProgressView()
            }

            override fun hideFeedHelpfulProgress() {
                binding.vHelpfulProgressView.hideProgressView()
            }

            override fun hideFeedReplyProgress() {
                binding.vFeedReplyProgressView.hideProgressView()
            }
        }
    }

    private val expandClickHandler: InnerClickEventHandler by lazy {
        InnerClickEventHandler()
    }
    /**
     * Filled through horizontalVideoI by the nested list's video holders. The contains check keeps
     * each holder in the list once, and nothing in this class removes entries.
     */
    override val videoVhList = mutableListOf<Review3FeedVideoI>()
    override fun getHorizontalVideoI(): Review3HorizontalVideoI = horizontalVideoI
    /**
     * Must stay above the init block: property initializers and init blocks run in source order,
     * so moving this below would hand a null to the adapter.
     */
    private val horizontalVideoI: Review3HorizontalVideoI = object : Review3HorizontalVideoI {
        override fun setPlayViewHolder(vh: Review3FeedVideoI) {
            if (!videoVhList.contains(vh)) {
                videoVhList.add(vh)
            }
        }
    }

    init {
        binding.expandClickHandler = expandClickHandler
        binding.clickHandler = clickHandler
        binding.listMedia.adapter = Review3FeedMediaViewHorizontalListAdapter(
            fragment, horizontalVideoI, mediaClickHandler
        )
        // Called in init, so it runs once per holder rather than on every rebind.
        binding.listMedia.setPlayAndPauseOnStateScrollListener()
    }

    private fun bindToMediaView(list: List<Review3ReviewMedia>) {
        // submitList still receives an empty list, so media from the previously bound item are
        // cleared even when the container is hidden. If the adapter is not the expected type, the
        // as? cast skips the submit silently.
        binding.vListMedia.isVisible = list.isNotEmpty()
        (binding.listMedia.adapter as? Review3FeedMediaViewHorizontalListAdapter)?.submitList(list)
    }

    private fun bindToReviewContents(model: Review3FeedUiModel) {
        binding.tvContents.let {
            // A null result from getLineFeedCharacter becomes an empty string, which getLineCount
            // counts as one line and therefore shows expanded.
            var lineFeedContents =
                KeyboardUtils.getLineFeedCharacter(
                    tv = it,
                    contents = model.data.reviewContent,
                    viewContentsWidth = contentsViewWidth
                ) ?: ""
            binding.tvContents.text = lineFeedContents
            // Text of four lines or fewer always shows expanded. For example, "a\nb\nc" counts 3
            // lines and is expanded, while 5 lines stays collapsed unless the user already
            // expanded it. Once the flag is true it is never reset here.
            model.isExpandContents =
                model.isExpandContents || getLineCount(lineFeedContents) <= 4
            binding.isExpandContents = model.isExpandContents
        }
    }

    /**
     * Counts newline characters plus one, so "a\nb\n" gives 3: a trailing newline adds a line.
     */
    private fun getLineCount(text: String): Int {
        var count = 0
        for (i in 0 until text.length) {
            if (text[i].toString() == "\n") count++
        }
        return count + 1
    }

    /**
     * Holders are reused across items, so progress views still showing for a previous review are
     * hidden on each bind.
     */
    private fun resetProgress() {
        individualNetStateUi.run {
            hideFeedProfileProgress()
            hideFeedReplyProgress()
            hideFeedHelpfulProgress()
            hideFeedWishProgress()
            hideFullFeedProgress()
        }
    }

    fun bindTo(model: Review3FeedUiModel?) {
        // A null model leaves the previous item's content in place.
        if (model == null) {
            return
        }
        binding.run {
            // A non-null constructor value overrides the default. With null, profile clicks are
            // allowed only on reviews that are not the user's own.
            isAbleProfileClick = this@Review3FeedListItemForHorizontalMedialTypeVH.isAbleProfileClick ?: !model.data.isMine
            // The model is set before the other bind steps so that mediaClickHandler and
            // getReviewSeq see the new item.
            data = model
        }
        bindToReviewContents(model)
        bindToMediaView(model.data.reviewImages)
        binding.lifecycleOwner = fragment.viewLifecycleOwner
        resetProgress()
    }

    /**
     * This override and the next three pick the Review3FeedProt default explicitly through
     * super<Review3FeedProt>.
     */
    override fun getFeedListDefaultItemAnimation(): DefaultItemAnimator {
        return super<Review3FeedProt>.getFeedListDefaultItemAnimation()
    }

    fun getMediaView(): RecyclerView {
        return binding.listMedia
    }

    /**
     * Returns null while no model is bound.
     */
    fun getReviewSeq(): String? {
        return binding.data?.data?.reviewSeq
    }

    /**
     * Computed once per holder as the screen width less DpPxConverter.getPx(32).
     * bindToReviewContents uses it as the width for line breaking.
     */
    private val contentsViewWidth: Int by lazy {
        getScreenWidth(binding.root.context) - DpPxConverter.getPx(32)
    }

    override fun getRootRatio(review: Review3UserReview?): Float {
        return super<Review3FeedProt>.getRootRatio(review)
    }

    override fun getRootRatioFromReviewList(list: List<Review3ReviewMedia>?): Float {
        return super<Review3FeedProt>.getRootRatioFromReviewList(list)
    }

    override fun showReviewFeedWebView(context: Context, url: String?) {
        super<Review3FeedProt>.showReviewFeedWebView(context, url)
    }

    override fun showOgTagWebView(context: Context, info: OgTagInfo?) {
        super<Review3FeedProt>.showOgTagWebView(context, info)
    }


    /**
     * These overrides pick the Review3HorizontalFeedVideoResourceProt defaults explicitly.
     */
    override fun isExistsVideo(): Boolean {
        return super<Review3HorizontalFeedVideoResourceProt>.isExistsVideo()
    }

    override fun isOverOsVersionN(): Boolean {
        return super<Review3HorizontalFeedVideoResourceProt>.isOverOsVersionN()
    }

    override fun isUnderOsVersionN(): Boolean {
        return super<Review3HorizontalFeedVideoResourceProt>.isUnderOsVersionN()
    }

    override fun pauseAllPlayingVideo() {
        super<Review3HorizontalFeedVideoResourceProt>.pauseAllPlayingVideo()
    }

    override fun releaseAllPlayedVideo(isForced: Boolean) {
        super<Review3HorizontalFeedVideoResourceProt>.releaseAllPlayedVideo(isForced)
    }

    /**
     * This holder plays nothing itself, so its own vod methods do nothing. Playback is driven on
     * the nested video holders by playAllCompleteVisibleVideo.
     */
    override fun updateVodMuteState() = Unit

    override fun playVod(isForced: Boolean) = Unit

    override fun pauseVod(isForced: Boolean) = Unit

    override fun releaseVod() = Unit

    fun playAllCompleteVisibleVideo() {
        // Registers with the outer group before touching children, so the group can reach this
        // holder later. The LinearLayoutManager casts below throw if the nested list uses another
        // layout manager.
        groupVideoI?.setPlayViewHolder(this)
        val firstVisibleItemPosition = (binding.listMedia.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val lastVisibleItemPosition = (binding.listMedia.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // Each entry pairs an adapter position with a holder, and non-video holders are skipped.
        // For example, with first = 1 and last = 2, a video holder at 1 plays and one at 0 is
        // released.
        binding.listMedia.getVisibleViewHoldersForLinear().forEach {
            if (it.second is Review3FeedVideoHorizontalListItemVH) {
                if (it.first >= firstVisibleItemPosition && lastVisibleItemPosition >= it.first) {
                    (it.second as Review3FeedVideoHorizontalListItemVH).playVod()
                } else {
                    (it.second as Review3FeedVideoHorizontalListItemVH).releaseVod()
                }
            }
        }
    }
}
