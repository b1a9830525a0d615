/*
 * Shows one review as a story: a ViewPager2 of the review's media driven by StoryRecyclerAdapter,
 * a StoriesProgressView that times each item, and the review text, product card, wish and helpful
 * buttons, tags and profile image. State shared with sibling story fragments lives in a
 * StoryViewModel scoped to the parent fragment and keyed by storyIndex, the review seq string from
 * the arguments. onAttach obtains the view model and launches the load of reviewData. onCreateView
 * inflates the binding once and starts collectors that play or pause when the selected story
 * changes and fold or expand the text. onViewCreated launches initialize, which builds the
 * adapter, restores the media position, registers the page callback and fills the views; after
 * that, progress callbacks move the pager and EventHandler forwards clicks to the view model.
 */
package com.renrito.review3.story

import review.story.StoryRecyclerAdapter
import review.story.StoryTouchListener
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenResumed
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.review.channel.ChannelMainViewModel
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.renrito.R
import com.renrito.review3.common.Review3CommonNetErrorProt
import com.renrito.review3.common.Review3LoginProt
import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.common.ui.feed.Review3FeedItemClickProt
import com.renrito.review3.story.ui.component.StoriesProgressView
import app.databinding3.StoryDetailBinding
import app.util5.isNotNullEmpty
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import log.Logger
import com.bumptech.glide.load.MultiTransformation
import app.util4.DpPxConverter
import app.util4.NumberFormatter
import app.story.viewholder.StoryViewHolder

/**
 * Acts as the StoriesProgressCallback, so the progress bar drives paging through onNext,
 * onPrevious and onComplete; create instances through newInstance so that STORY_INDEX is set.
 */
class ReviewStoryItemFragment() : Fragment(), Review3FeedItemClickProt, Review3LoginProt, Review3CommonNetErrorProt, StoriesProgressView.StoriesProgressCallback {
    companion object {
        private const val TAG = "#ReviewStoryItemFragment"

        /**
         * Argument key for the review seq string that storyIndex reads back.
         */
        private const val STORY_INDEX = "STORY_INDEX"

        const val STORY_BLUR_IMAGE = 0.5f

        /** Story text click: expands or folds the review text. */
        fun onReviewClick(fragment: ReviewStoryItemFragment) = with(fragment) {
            // toggle() returns the new expanded state, which is stored under storyIndex so the
            // expandContent collector and initialize can restore it.
            viewModel.setExpandContent(storyIndex, binding.tvReview.toggle())
        }

        /** "More" click: the same toggle as the text. */
        fun onMoreClick(fragment: ReviewStoryItemFragment) = onReviewClick(fragment)

        /**
         * Only puts reviewSeq in the arguments; if it is missing, storyIndex falls back to "0".
         */
        fun newInstance(reviewSeq: String): ReviewStoryItemFragment {
            Logger.d(TAG, "newInstance()  reviewSeq[$reviewSeq]")
            return ReviewStoryItemFragment().apply {
                arguments = Bundle().apply {
                    putString(STORY_INDEX, reviewSeq)
                }
            }
        }
    }

    /**
     * Set in onAttach from the parent fragment's provider, so every story fragment under the same
     * parent shares one instance; reading it before onAttach throws.
     */
    internal lateinit var viewModel: StoryViewModel

    internal var _binding: StoryDetailBinding? = null
    /**
     * Throws before onCreateView and after onDestroy clears _binding, which is why onComplete,
     * onNext and onPrevious return early when _binding is null.
     */
    internal val binding get() = _binding!!

    // Adapter를 프래그먼트 생명주기와 맞추기 위해서 변수로 선언.
    internal var storyAdapter: StoryRecyclerAdapter? = null

    /**
     * Filled by the coroutine launched in onAttach and by reload; while it is null, initialize
     * leaves the text and images empty or at their defaults.
     */
    internal var reviewData: Review3UserReview? = null

    /**
     * The same instance serves as the layout's clickHandler and is called by pageChangeCallback
     * and the selection collector.
     */
    val eventHandler by lazy {
        EventHandler()
    }

    /**
     * Key for every per-story entry in the view model: selection, media position and expanded
     * state.
     */
    internal val storyIndex by lazy { arguments?.getString(STORY_INDEX) ?: "0" }

    /**
     * Starts false; the first onPageSelected call only sets it to true and returns, so only later
     * selections do any work.
     */
    private var initialSelectionPending = false

    /**
     * Pauses the current item while the user drags and resumes it once the pager settles, so the
     * progress bar does not run during a swipe.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> eventHandler.onStoryResume() // Dragging이 끝나고 Idle 상태로 바뀔때.
                ViewPager2.SCROLL_STATE_DRAGGING -> eventHandler.onStoryPause()
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // 첫 번째 선택 이벤트는 건너뛴다.
            if (!initialSelectionPending) {
                initialSelectionPending = true
                return
            }
            // Converts the pager position into a media index through the adapter's
            // getRealPosition; position itself stays the pager position.
            val realCurrentPosition = getRealCurrentItem()
            val selectedStoryViewHolder = viewModel.getSelectedStoryForReviewSeq()
            // If the holder last bound for this story sits at a different position, that item is
            // rebound. For example, moving from position 3 to 4 calls notifyItemChanged(3) after
            // 100 ms.
            selectedStoryViewHolder?.bindAdapterPosition?.let {
                val seq = it
                if (seq != position) {
                    // RecyclerView의 mLayoutFrozen == true 일 때를 우회하기 위한 delay.
                    viewModel.viewModelScope.launch {
                        delay(100L)
                        storyAdapter?.notifyItemChanged(seq)
                    }
                }
            }

            Logger.i(
                TAG,
                "*** onPageSelected setMediaItem: fragment[${hashCode()}] adapter[${storyAdapter?.hashCode()}] $realCurrentPosition $position ${binding.vpStory.currentItem} ${viewModel.selectedStoryReviewSeq.value} $storyIndex"
            )
            // Stores the media index and the pager position for this story even when it is not the
            // selected one.
            viewModel.setSelectedStoryMediaItemPosition(storyIndex, realCurrentPosition, position)
            // 내가 선택된 뷰페이저일 때만 처리한다.
            if (viewModel.selectedStoryReviewSeq.value == storyIndex) {
                Logger.i(
                    "StoriesProgressView",
                    "*** onPageSelected realPosition: fragment[${hashCode()}[ adapter[${storyAdapter?.hashCode()}] $realCurrentPosition $position ${viewModel.selectedStoryReviewSeq.value} $storyIndex"
                )
                // Only the fragment of the selected story prepares the progress bar and starts
                // playback, so neighbouring story pages stay paused.
                binding.storiesProgressView.prepare(realCurrentPosition)
                storyAdapter?.playWhenReady(position, true)
            }
            // The newly selected page has its own item view, so the touch listener has to be
            // attached again.
            setTouchListener(position)
        }
    }

    /**
     * Loads the profile image at 48 dp square, center-cropped, with a corner radius of
     * Int.MAX_VALUE that rounds it fully.
     */
    @SuppressLint("CheckResult")
    private val profileImageOptions =
        FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA, DownsampleStrategy.AT_MOST)
            .fadeInAnimate(true)
            .build().apply {
                placeholder(R.drawable.iv_profile_default)
                override(DpPxConverter.getPx(48), DpPxConverter.getPx(48))
                transform(MultiTransformation(CenterCrop(), RoundedCorners(Int.MAX_VALUE)))
            }

    /**
     * Returns 0 while the adapter is not yet set.
     */
    private fun getRealCurrentItem(): Int = storyAdapter?.getRealPosition(binding.vpStory.currentItem) ?: 0

    /**
     * ViewPager2 keeps its RecyclerView as its first child. Returns null when the pager has no
     * child yet, when the position is not laid out, or when the holder there is not a
     * StoryViewHolder.
     */
    private fun getVH(position: Int): StoryViewHolder? {
        val viewPager2 = binding.vpStory
        var viewHolder: StoryViewHolder? = null
        if (viewPager2.childCount != 0) {
            val recyclerView = viewPager2.getChildAt(0) as? RecyclerView
            val temp = recyclerView?.findViewHolderForAdapterPosition(position)
            viewHolder = if (temp is StoryViewHolder) {
                temp
            } else {
                null
            }
        }
        return viewHolder
    }

    /**
     * Returns without doing anything once the view is gone or when no holder is laid out at the
     * position.
     */
    internal fun setTouchListener(position: Int) {
        val viewPager = _binding?.vpStory ?: return
        if (viewPager.childCount != 0) {
            val recyclerView = viewPager[0] as? RecyclerView
            recyclerView?.findViewHolderForAdapterPosition(position)?.itemView?.setOnTouchListener(
                StoryTouchListener(this)
            )
        }
    }

    /**
     * Once the current page is laid out, checks the review's block state (DoCheckBlockSuspendLambda):
     * a banned review closes the story, a reported one shows the notice, else it plays when [isPageScroll].
     */
    internal fun doCheckBlock(isPageScroll: Boolean) {
        // If no StoryViewHolder is laid out at the current item, the block check is skipped rather
        // than retried.
        viewModel.viewModelScope.launch {
            getVH(
                binding.vpStory.currentItem
            )?.let {
                doCheckBlockSuspendLambda(isPageScroll)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.d(TAG, "## onAttach() reviewSeq[${storyIndex}] ")
        viewModel = ViewModelProvider(requireParentFragment())[StoryViewModel::class.java]
        // 부모 프래그먼트의 채널 뷰모델을 미리 생성한다.
        ViewModelProvider(requireParentFragment())[ChannelMainViewModel::class.java]

        // If the view model has no entry for storyIndex, reviewData stays null.
        viewModel.viewModelScope.launch {
            viewModel.getStoryForReviewSeq(storyIndex)?.let {
                reviewData = it.data
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated only once; later onCreateView calls reuse the existing view because
        // onDestroyView does not clear _binding.
        if (_binding == null) {
            Logger.d(
                TAG,
                "onCreateView() adapter[${storyAdapter?.hashCode()}] reviewSeq[${storyIndex}] realPosition[${
                    storyAdapter?.getRealPosition(binding.vpStory.currentItem) ?: 0
                }] selectedPosition[${viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition}]"
            )
            _binding = StoryDetailBinding.inflate(inflater, container, false).apply {
                viewModel = this@ReviewStoryItemFragment.viewModel
                clickHandler = eventHandler
            }
        }
        // whenResumed suspends the block while the view lifecycle is below RESUMED and cancels it
        // when that lifecycle is destroyed.
        viewModel.viewModelScope.launch {
            viewLifecycleOwner.whenResumed {
                viewModel.selectedStoryReviewSeq.collect {
                    // 선택된 스토리일 때만 재생한다.
                    if (it == storyIndex) {
                        eventHandler.onStoryRestart()
                    } else {
                        eventHandler.onStoryPause()
                    }
                }
            }
        }
        viewModel.viewModelScope.launch {
            viewLifecycleOwner.whenResumed {
                // expandContent is a map keyed by story; a missing key means the text is folded.
                viewModel.expandContent.collect {
                    // 더보기 영역 압축.
                    binding.tvReview.setIsExpanded(it[storyIndex] ?: false)
                }
            }
        }

        // Lets data-bound expressions in the layout observe LiveData with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility", "CheckResult")
    fun initialize() {
        // With no review images the adapter gets an empty list and the progress bar is left
        // unconfigured.
        val listStories = reviewData?.reviewImages ?: emptyList()
        val storiesProgressView = binding.storiesProgressView
        val current = { binding.vpStory.currentItem }
        val onCompleteCallback = { onComplete() }
        storyAdapter = StoryRecyclerAdapter(
            this, storyIndex, listStories, viewModel,
            storiesProgressView = storiesProgressView, getCurrentPosition = current, onNextPosition = onCompleteCallback
        )

        binding.vpStory.adapter = storyAdapter
        // The start position is the adapter's initial position plus the media index saved in the
        // view model. For example, if getInitPosition returns 100 and the story was left at image
        // 2, the pager goes to 102 and the view model records (2, 102).
        val selectedPosition = storyAdapter?.getInitPosition() ?: 0
        val selectedRealMediaItemPosition =
            viewModel.getStoryForReviewSeq(storyIndex)?.selectedRealMediaItemPosition ?: 0
        Logger.d(
            TAG,
            "initialize() adapter[${storyAdapter?.hashCode() ?: 0}] reviewSeq[${storyIndex}] current[${binding.vpStory.currentItem}] selectedPosition[${selectedRealMediaItemPosition}] mediaSize[${reviewData?.reviewImages?.size}]initPosition[$selectedPosition]"
        )
        // 초기 설정.
        viewModel.setSelectedStoryMediaItemPosition(storyIndex, selectedRealMediaItemPosition, selectedPosition + selectedRealMediaItemPosition)
        Logger.d(
            TAG,
            "initialize2() adapter[${storyAdapter?.hashCode() ?: 0}] reviewSeq[${storyIndex}] current[${binding.vpStory.currentItem}] selectedPosition[${selectedRealMediaItemPosition}] mediaSize[${reviewData?.reviewImages?.size}]initPosition[$selectedPosition]"
        )

        // Configured only when there are images: one segment per image, 5000 ms each, and this
        // fragment receives the progress callbacks.
        if(reviewData?.reviewImages.isNotNullEmpty()) {
            binding.storiesProgressView.setStoriesCountDebug(reviewData?.reviewImages?.size ?: 0, viewModel.getIndexStoryForReviewSeq(arguments?.getString(
                STORY_INDEX
            ) ?: "0"))
            binding.storiesProgressView.setAllStoryDuration(5000L)
            binding.storiesProgressView.setStoriesListener(this)
        }
        // Keeps one page on each side bound. Turning off state saving stops the pager from
        // restoring its own position, so the position always comes from the view model.
        binding.vpStory.offscreenPageLimit = 1
        binding.vpStory.isSaveEnabled = false
        // Unregistering first keeps a repeated initialize from adding the callback twice.
        binding.vpStory.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.vpStory.registerOnPageChangeCallback(pageChangeCallback)
        // Not Smooth Scroll
        binding.vpStory.setCurrentItem(selectedPosition + selectedRealMediaItemPosition, false)
        viewModel.viewModelScope.launch {
            // Attaches the touch listener to the holder at the restored position, if one is
            // already laid out.
            setTouchListener(selectedPosition + selectedRealMediaItemPosition)
        }

        binding.tvReview.text = reviewData?.reviewContent
        // Both counts go through getTenthsReadableText; a null count is passed through unchanged.
        binding.tvHelpfulCount.text = NumberFormatter.getTenthsReadableText(reviewData?.helpfulCount)
        binding.tvCommentCount.text = NumberFormatter.getTenthsReadableText(reviewData?.replyCount)

        // Loads the deal thumbnail at 38 dp with a fade-in and a no-image placeholder.
        ImageLoader.load(
            requireContext(), reviewData?.thumbnailUri, binding.ivDealImage,
            FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA, DownsampleStrategy.AT_MOST)
                .fadeInAnimate(true)
                .placeholder(R.drawable.iv_noimage_default).build().apply {
                    override(DpPxConverter.getPx(38))
                }
        )

        // The product card is hidden when productName is null or empty; the option row below
        // follows the same rule for optionName.
        binding.cvDeal.visibility =
            if (reviewData?.productName.isNotNullEmpty()) View.VISIBLE else View.GONE
        binding.tvDealName.text = reviewData?.productName

        binding.llDealOption.visibility =
            if (reviewData?.optionName.isNotNullEmpty()) View.VISIBLE else View.GONE
        binding.tvDealDescription.text = reviewData?.optionName

        binding.ivWish.setImageResource(
            if (reviewData?.isWishlist == true) R.drawable.iv_wish_1 else R.drawable.iv_wish_0
        )
        binding.ivHelpful.setImageResource(
            if (reviewData?.isHelpful == true) R.drawable.iv_review_like_on else R.drawable.iv_review_like
        )

        binding.tvReview.backgroundView = binding.vViewMoreLayer
        binding.tvReview.moreTextView = binding.tvMore
        // Performs the same toggle as onMoreClick and onReviewClick.
        binding.tvMore.setOnClickListener {
            val isExpanded = binding.tvReview.toggle()
            viewModel.setExpandContent(storyIndex, isExpanded)
        }
        binding.tvReview.setOnClickListener {
            val isExpanded = binding.tvReview.toggle()
            viewModel.setExpandContent(storyIndex, isExpanded)
        }
        binding.llWish.setOnClickListener {
            eventHandler.onClickWish()
        }

        // Each topic becomes " #name " and the pieces are joined without a separator, so topics A
        // and B give " #A  #B ". A null list gives null and an empty list gives "", and both hide
        // the tag view.
        val tags = reviewData?.reviewTopics?.joinToString(separator = "") { " #${it.chipNm} " }
        binding.tvTag.visibility =
            if (tags.isNotNullEmpty()) View.VISIBLE else View.GONE
        binding.tvTag.text = tags

        ImageLoader.load(
            requireContext(), reviewData?.profileImageUri, binding.ivProfile,
            profileImageOptions
        )

        // 더보기 영역 압축.
        binding.tvReview.setIsExpanded(viewModel.expandContent.value[storyIndex] ?: false)
        // Runs the block check without starting playback through the page-scroll path.
        doCheckBlock(isPageScroll = false)
    }

    /**
     * Notify when a story finishes.
     */
    override fun onComplete() {
        // A story with one item replays it from the initial position, and any failure there is
        // swallowed; a story with several items advances the pager by one.
        if (_binding == null) return
        viewModel.viewModelScope.launch {
            Logger.d(TAG, "StoryItemFragment onComplete: ${binding.vpStory.currentItem}")
            storyAdapter?.pauseAll()
            if (storyAdapter?.data?.size == 1) {
                val index = storyAdapter?.getInitPosition() ?: 0
                try {
                    storyAdapter?.playWhenReady(index, true)
                } catch (e: Throwable) {
                    // 재생 실패는 무시한다.
                }
            } else {
                binding.vpStory.currentItem = binding.vpStory.currentItem + 1
            }
        }
    }

    /**
     * Releases the adapter's players, detaches the page callback and finally clears the binding,
     * after which binding must not be read.
     */
    override fun onDestroy() {
        super.onDestroy()
        storyAdapter?.exoPlayerRelease()
        _binding?.vpStory?.unregisterOnPageChangeCallback(pageChangeCallback)
        _binding = null
    }

    /**
     * Releases the players but keeps _binding, so the next onCreateView reuses the same view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        storyAdapter?.exoPlayerRelease()
    }

    /**
     * Pauses every item and then advances the pager by one; pageChangeCallback handles the new
     * selection.
     */
    override fun onNext() {
        if (_binding == null) return
        viewModel.viewModelScope.launch {
            Logger.d(
                TAG,
                "onNext() adapter[${storyAdapter?.hashCode()}] reviewSeq[${storyIndex}] current[${binding.vpStory.currentItem}] realPosition[${getRealCurrentItem()}] selectedPosition[${viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition}] mediaSize[${reviewData?.reviewImages?.size}]"
            )
            storyAdapter?.pauseAll()
            binding.vpStory.currentItem = binding.vpStory.currentItem + 1
        }
    }

    /**
     * Pauses every item and then moves the pager back by one.
     */
    override fun onPrevious() {
        if (_binding == null) return
        viewModel.viewModelScope.launch {
            Logger.d(
                TAG,
                "onPrevious() adapter[${storyAdapter?.hashCode()}] reviewSeq[${storyIndex}] current[${binding.vpStory.currentItem}] realPosition[${getRealCurrentItem()}] selectedPosition[${viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition}] mediaSize[${reviewData?.reviewImages?.size}]"
            )
            storyAdapter?.pauseAll()
            binding.vpStory.currentItem = binding.vpStory.currentItem - 1

            val position: Int = binding.vpStory.currentItem
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.viewModelScope.launch {
            initialize()
        }
    }

    /**
     * Bound as clickHandler in the layout; every method reads reviewData or the view model entry
     * for storyIndex at call time.
     */
    inner class EventHandler {
        fun onClickDeal() {
            viewModel.onClickDeal(reviewData?.getNpDeal())
        }

        fun onClickProfile() {
            viewModel.onClickProfile(reviewData?.mId)
        }

        /**
         * Shows the progress view, then passes the view model's current data and a
         * HelpfulStateCallback; the last lambda hides the progress view again.
         */
        fun onClickHelpful() {
            binding.vHelpfulProgressView.visibility = View.VISIBLE
            viewModel.onClickHelpFul(
                viewModel.getStoryForReviewSeq(storyIndex)?.data,
                HelpfulStateCallback(this@ReviewStoryItemFragment),
                {
                    binding.vHelpfulProgressView.visibility = View.GONE
                }
            )
        }

        /**
         * The first lambda redraws the wish icon from reviewData.isWishlist, and the second hides
         * the progress view.
         */
        fun onClickWish() {
            binding.vFavorProgressView.visibility = View.VISIBLE
            viewModel.onClickWish(
                viewModel.getStoryForReviewSeq(storyIndex)?.data,
                {
                    binding.ivWish.setImageResource(
                        if (reviewData?.isWishlist == true) R.drawable.iv_wish_1 else R.drawable.iv_wish_0
                    )
                },
                {
                    binding.vFavorProgressView.visibility = View.GONE
                }
            )
        }

        /**
         * After reporting, runs the block check again so that a blocked or reported state takes
         * effect on this page.
         */
        fun onClickReviewReport() {
            viewModel.onClickReviewReport(reviewData) {
                doCheckBlock(false)
            }
        }

        /**
         * Pauses only the holder at the current pager item; nothing happens if it is not laid out.
         */
        fun onStoryPause() {
            Logger.d(
                TAG,
                "onStoryPause() adapter[${storyAdapter?.hashCode()}] reviewSeq[${storyIndex}] realPosition[${getRealCurrentItem()}] selectedPosition[${viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition}]"
            )
            val roll = getVH(
                binding.vpStory.currentItem
            )
            roll?.let {
                storyAdapter?.pause(it)
            }
        }

        fun onStoryResume() {
            Logger.d(
                TAG,
                "onStoryResume() adapter[${storyAdapter?.hashCode()}] reviewSeq[${storyIndex}] realPosition[${getRealCurrentItem()}] selectedPosition[${viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition}]"
            )
            val roll = getVH(
                binding.vpStory.currentItem
            )
            roll?.let {
                storyAdapter?.resume(it)
            }
        }

        /**
         * Registers the current holder with the adapter again through addVideoVH, then requests
         * playback of the current item even when no holder is found.
         */
        fun onStoryRestart() {
            Logger.d(
                TAG,
                "onStoryRestart() adapter[${storyAdapter?.hashCode()}] reviewSeq[${storyIndex}] realPosition[${getRealCurrentItem()}] selectedPosition[${viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition}]"
            )
            // 상태 복원.
            val roll = getVH(
                binding.vpStory.currentItem
            )
            roll?.let {
                storyAdapter?.addVideoVH(it)
            }
            storyAdapter?.playWhenReady(binding.vpStory.currentItem, true)
        }


        /**
         * After the view model's callback, reloads reviewData and runs the block check on the
         * page-scroll path.
         */
        fun onClickViewMore() {
            viewModel.onClickViewMore(reviewData) {
                reload()
                doCheckBlock(true)
            }
        }

        /**
         * Keeps the old reviewData when the view model has no data for this story.
         */
        fun reload() {
            viewModel.getStoryForReviewSeq(storyIndex)?.data?.let {
                reviewData = it
            }
        }

        fun onClickComment() {
            viewModel.onClickComment(reviewData?.mId, reviewData)
        }
    }
}
