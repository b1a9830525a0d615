/*
 * Binds one review feed row whose media is shown as horizontal pages in a ViewPager2 with a tab
 * indicator below it. Each full bind sets the profile-click flag and the data-binding model, then
 * decides whether the review text starts expanded, then rebuilds the media pager. Before the
 * pager's adapter is replaced, the video on the current page is released and the previous
 * TabLayoutMediator is detached. A page-change callback walks the pages currently shown in the
 * pager's inner RecyclerView, updating mute state on the selected video and pausing every other
 * visible video. The expanded state lives on the model, so it survives rebinding.
 */
package com.renrito.review3.common.ui.feed

import app.databinding3.ReviewFeedItemBinding3 as ReviewFeedItemBinding
import app.util4.DebouncedClickListener
import util.getLineFeedCharacter
import app.util4.DpPxConverter.getPx
import app.util4.getScreenWidth
import app.util5.doFadeOutAnim
import app.util5.getVisibleViewHoldersForLinear
import viewmodel.ReviewNavViewModel

import media.progress.WmpMediaUtils

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.renrito.review3.common.OgTagInfo
import com.renrito.review3.common.Review3FeedListItemClickHandlerI
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.common.ui.Review3FeedIndividualNetStateUiI
import com.renrito.review3.common.ui.feed.mediavh.common.Review3FeedVideoI
import com.renrito.review3.common.ui.feed.mediavh.viewpagertype.Review3FeedMediaViewPagerAdapter
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel

/**
 * Holds the pager's current TabLayoutMediator in attachedTabMediator across binds, so each rebind
 * can detach the one it created before.
 */
class Review3FeedListItemForViewPagerMediaTypeVH(private val fragment: Fragment,
                                                 val binding: ReviewFeedItemBinding,
                                                 clickHandler: Review3FeedListItemClickHandlerI,
                                                 private val navViewModel: ReviewNavViewModel,
                                                 private val isAbleProfileClick: Boolean?,
                                                 private val videoManagerKey: String) : RecyclerView.ViewHolder(binding.root), Review3FeedProt {

    /**
     * Screen width less getPx(32), used as the text width when preparing the content string; lazy,
     * so it is computed once and then fixed for this holder.
     */
    private val contentsViewWidth: Int by lazy {
        binding.root.context.getScreenWidth() - getPx(32)
    }

    private var attachedTabMediator: TabLayoutMediator? = null

    companion object {
        fun create(fragment: Fragment, parent: ViewGroup, clickHandler: Review3FeedListItemClickHandlerI, navViewModel: ReviewNavViewModel, videoManagerKey: String, isAbleProfileClick: Boolean? = null): Review3FeedListItemForViewPagerMediaTypeVH {
            val binding = ReviewFeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return Review3FeedListItemForViewPagerMediaTypeVH(fragment, binding, clickHandler, navViewModel, isAbleProfileClick, videoManagerKey)
        }
    }

    init {
        binding.clickHandler = clickHandler
        @Suppress("LeakingThis")
        binding.viewpagerRootView.setViewPager2ForEdgeSwapping(binding.vMediaViewPager)

        // Registered once per holder rather than per bind, so it keeps working after the adapter
        // is swapped because it looks up holders by position at call time.
        binding.vMediaViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // If the inner list has no LinearLayoutManager the range is (0, 0), so only page 0
                // is checked.
                getVisibleRange().let { (first, last) ->
                    (first..last).forEach {
                        getVideoMediaController(it)?.run {
                            // The selected page refreshes its mute state; any other visible video
                            // page is paused, so at most the selected page keeps playing among
                            // visible pages.
                            if (it == position) {
                                updateVodMuteState()
                            } else {
                                pauseVod()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Full bind; the -99f mediaHeight case hides the media area but still runs the pager reset
     * below.
     */
    fun bindTo(model: Review3FeedUiModel?, mediaHeight: Float) {

        if (model == null) return

        // A non-null constructor flag wins but is still vetoed by a reported user; with a null
        // flag, own or reported reviews are not clickable, e.g. isMine true gives false.
        isAbleProfileClick?.let {
            binding.isAbleProfileClick = it && !model.data.isUserReported
        } ?: run {
            binding.isAbleProfileClick = !(model.data.isMine || model.data.isUserReported)
        }

        binding.data = model

        bindToReviewContents(model)

        bindToMediaView(model.data.reviewImages, mediaHeight)
    }

    /**
     * Partial rebind of the model and text only; the media pager, indicator and profile-click flag
     * keep whatever the last full bind set.
     */
    fun bindTo(model: Review3FeedUiModel?) {
        if (model == null) return

        binding.data = model

        bindToReviewContents(model)
    }

    /**
     * Writes the count into the bound model as well as the label, so a later partial bind shows
     * the same number; with no bound model only the label changes.
     */
    fun setReplyCount(replyCount: Long) {
        binding.data?.data?.replyCount = replyCount
        binding.tvReplyCount.text = replyCount.toString()
    }

    private fun bindToMediaView(imgList: List<Review3ReviewMedia>, mediaHeight: Float) {
        if (-99f == mediaHeight) {
            binding.viewpagerRootView.visibility = View.GONE
        } else {
            binding.viewpagerRootView.visibility = View.VISIBLE
            // Height comes from WmpMediaUtils for the given mediaHeight and the full screen width,
            // not contentsViewWidth.
            binding.viewpagerRootView.layoutParams.height = WmpMediaUtils.getLayoutSizeRelativeByHeight(mediaHeight, binding.root.context.getScreenWidth()).height
        }

        // Must run while the old adapter is still attached, because it looks up the old current
        // page's holder by position.
        releasePrevVod()

        // Detaching first stops the old mediator from still tracking the pager once the adapter is
        // replaced.
        attachedTabMediator?.detach()

        if (imgList.isNotEmpty()) {
            // With an empty list this branch is skipped and the pager keeps the adapter it already
            // had.
            binding.vMediaViewPager.adapter = Review3FeedMediaViewPagerAdapter(fragment, imgList, mediaHeight, navViewModel, videoManagerKey)

            // Clears tabs left from the previous bind, since a single-item list never attaches the
            // new mediator to repopulate them.
            binding.vIndicator.removeAllTabs()

            val tabMediator = TabLayoutMediator(binding.vIndicator, binding.vMediaViewPager) { _, _ -> }
            attachedTabMediator = tabMediator
            // The indicator is shown and attached only for two or more items; one item hides it.
            if (imgList.size > 1) {
                binding.vIndicator.visibility = View.VISIBLE

                tabMediator.attach()
            } else {
                tabMediator.detach()
                binding.vIndicator.visibility = View.GONE
            }

        } else {
            binding.vIndicator.visibility = View.GONE
        }

    }


    /**
     * Only the null case of getLineFeedCharacter is replaced, by an empty string, which counts as
     * one line and so starts expanded.
     */
    private fun bindToReviewContents(model: Review3FeedUiModel) {
        val newContents = binding.tvContents.getLineFeedCharacter(model.data.reviewContent, contentsViewWidth) ?: ""
        // Once expanded, a row stays expanded; otherwise text with at most four lines starts
        // expanded, e.g. three newlines give 4 lines and expand, four newlines give 5 and
        // collapse.
        model.isExpandContents = if (model.isExpandContents) true else getLineCount(newContents) <= 4

        binding.isExpandContents = model.isExpandContents

        // The click writes the flag into the model, not only the binding, so the expansion
        // persists when this model is bound again.
        binding.vCollapseContents.setOnClickListener(DebouncedClickListener(action = {
            model.isExpandContents = true

            binding.isExpandContents = true
        }))

        binding.tvContents.setOnTextLinkClickListener { _, link ->
            showReviewFeedWebView(binding.tvContents.context, link)
        }

        binding.tvContents.gatherLinksForText(newContents)
        binding.tvContents.setLinkTextColor(Color.parseColor("#3c7cdf"))

        // LinkMovementMethod 가 없고 링크 클릭이 가능하면 LinkMovementMethod 를 설정
        if (binding.tvContents.movementMethod == null
                || binding.tvContents.movementMethod !is LinkMovementMethod) {

            // LinkMovementMethod is set only when links are clickable and it is not already set,
            // so rebinding does not replace it each time.
            if (binding.tvContents.linksClickable) {
                binding.tvContents.movementMethod = LinkMovementMethod.getInstance()
            }
        }


    }

    /**
     * These overrides forward unchanged to the Review3FeedProt defaults.
     */
    override fun getFeedListDefaultItemAnimation(): DefaultItemAnimator {
        return super.getFeedListDefaultItemAnimation()
    }

    override fun getRootRatio(review: Review3UserReview?): Float {
        return super.getRootRatio(review)
    }

    override fun showOgTagWebView(context: Context, info: OgTagInfo?) {
        super.showOgTagWebView(context, info)
    }

    override fun showReviewFeedWebView(context: Context, link: String?) {
        super.showReviewFeedWebView(context, link)
    }

    override fun getRootRatioFromReviewList(reviewImages: List<Review3ReviewMedia>?): Float {
        return super.getRootRatioFromReviewList(reviewImages)
    }

    /**
     * Counts newline characters and adds one, e.g. "a\nb" gives 2 and "" gives 1.
     */
    private fun getLineCount(text: String): Int {
        var count = 0
        for (idx in text.indices) {
            if (text[idx].toString() == "\n") {
                count++
            }
        }
        return count + 1
    }

    /**
     * Built on first access and bound to this holder's views; show methods switch a progress view
     * on immediately, hide methods fade it out and set GONE only when the fade finishes.
     */
    val individualNetStateUi: Review3FeedIndividualNetStateUiI by lazy {
        object : Review3FeedIndividualNetStateUiI {
            override fun showFeedProfileProgress() {
                binding.vFeedProfileView.vFeedProfileProgressView.visibility = View.VISIBLE
            }

            override fun showFeedWishProgress() {
                binding.vFeedWishProgressView.visibility = View.VISIBLE
            }

            override fun showFeedHelpfulProgress() {
                binding.vHelpfulProgressView.visibility = View.VISIBLE
            }

            override fun showFullFeedProgress() {
                binding.vFeedFullProgressView.visibility = View.VISIBLE
            }

            override fun showFeedReplyProgress() {
                throw UnsupportedOperationException("미구현")
            }

            override fun hideFeedProfileProgress() {
                binding.vFeedProfileView.vFeedProfileProgressView.doFadeOutAnim {
                    binding.vFeedProfileView.vFeedProfileProgressView.visibility = View.GONE
                }
            }

            override fun hideFeedWishProgress() {
                binding.vFeedWishProgressView.doFadeOutAnim {
                    binding.vFeedWishProgressView.visibility = View.GONE
                }
            }

            override fun hideFeedHelpfulProgress() {
                binding.vHelpfulProgressView.doFadeOutAnim {
                    binding.vHelpfulProgressView.visibility = View.GONE
                }
            }

            override fun hideFullFeedProgress() {
                binding.vFeedFullProgressView.doFadeOutAnim {
                    binding.vFeedFullProgressView.visibility = View.GONE
                }
            }

            override fun hideFeedReplyProgress() {
                throw UnsupportedOperationException("미구현")
            }
        }
    }

    /**
     * MediaViewPager 에서 position 의 ViewHolder 가 Review3FeedVideoI 이면 반환
     *
     * @param position
     */
    private fun getVideoMediaController(position: Int): Review3FeedVideoI? {
        // Relies on the ViewPager2's first child being its inner RecyclerView; the result is null
        // when that position has no holder or it is not a video page.
        binding.vMediaViewPager[0].let {
            val v = (it as RecyclerView).findViewHolderForAdapterPosition(position)
            return if (v is Review3FeedVideoI) v else null
        }
    }

    // ex <50, 52> means visible item position min 50, max 52
    private fun getVisibleRange(): Pair<Int, Int> {
        // Returns first and last visible adapter positions of the inner list, falling back to (0,
        // 0) when it has no LinearLayoutManager.
        binding.vMediaViewPager[0].let {
            val layoutManager = (it as? RecyclerView)?.layoutManager
            val lm = if (layoutManager is LinearLayoutManager) layoutManager else null
            if (lm == null) {
                return Pair(0, 0)
            }
            return lm.run {
                val first = findFirstVisibleItemPosition()
                val last = findLastVisibleItemPosition()
                Pair(first, last)
            }
        }
    }

    private fun releasePrevVod() {
        // Skips release when there is no adapter or it is empty, so currentItem is only used
        // against existing items.
        if ((binding.vMediaViewPager.adapter?.itemCount ?: 0) > 0) {
            releaseVodResource(binding.vMediaViewPager.currentItem)
        }
    }

    private fun releaseVodResource(position: Int) {

        // Only a holder that is visible at that position and implements Review3FeedVideoI is
        // released; otherwise nothing happens.
        val recyclerView = binding.vMediaViewPager[0] as? RecyclerView
        val viewHolderList = recyclerView?.getVisibleViewHoldersForLinear()
        (viewHolderList?.firstOrNull { (p, _) -> position == p }?.second as? Review3FeedVideoI)?.releaseVod()
    }
}
