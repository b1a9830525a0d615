/*
 * Shows reviews as a full-screen, swipeable story pager, one page per item in StoryViewModel.data,
 * opened at the review the user clicked. Preview params are fetched from ReviewPreviewStore in
 * onCreate and handed to the view model on an IO coroutine; initialize() then builds the pager
 * adapter on the main thread. A page-change callback pauses and resumes the selected page, closes
 * the screen when a drag hits either end, and asks for more items near the end. When the screen
 * resumes after a pause, it merges results left by other screens into the items and the adapter.
 * View-model events go through handleEvent, which sends some actions through loginLauncher first.
 */
package com.renrito.review3.story

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_DRAGGING
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE
import app.databinding3.ReviewStoryBinding
import app.reviewpreview.ReviewPreviewStore
import app.session.SessionHolder
import com.renrito.review3.common.getCurrentStackSavedSateValueAndRemoveKey
import extension.getCurrentStackSavedSateValue
import extension.removeCurrentStackSavedStateValue
import extension.setBackStackSavedStateValue
import com.renrito.review3.common.CommonLogProt
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import com.renrito.review3.common.Review3CommonNetErrorProt
import com.renrito.review3.common.Review3LoginProt
import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.common.ReviewBackStackUpdateMgr
import com.renrito.review3.common.ReviewLoginActivityResultCallback
import com.renrito.review3.common.delayLaunch
import com.renrito.review3.common.ui.feed.Review3FeedChangeResult
import com.renrito.review3.home.common.Review3WriteAndEditCallBackData
import com.renrito.review3.story.common.ReviewPreviewIntentParams
import com.renrito.review3.write.Type
import app.util3.Navigator.showDeal
import trace.TraceLogger
import log.Logger
import review.story.ReviewStoryFragmentArgs
import toast.toastInfoIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view model is set in onAttach, so the lazy helper and the page callback must not use it
 * before then.
 */
class ReviewStoryFragment : Fragment(),
    Review3LoginProt,
    Review3CommonNetErrorProt,
    CommonLogProt {

    companion object {
        const val TAG = "#ReviewStoryFragment"
    }

    /**
     * Created once in onCreateView and cleared only in onDestroy, so a view that is created again
     * reuses the same binding object.
     */
    private var _binding: ReviewStoryBinding? = null

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: StoryViewModel
    /**
     * Bound to the layout in onCreateView and also called directly by loginLauncher to replay the
     * short-form write action.
     */
    private val clickHandler: ClickHandler by lazy {
        ClickHandler()
    }

    override val customLogPage = "303"

    private val navArgs: ReviewStoryFragmentArgs by navArgs()

    /**
     * Lazy, so it is built on first use, after onAttach has set viewModel; it works on the view
     * model's scope and repository.
     */
    internal val feedsNetworkAndEventHelper: Review3FeedsNetworkAndEventHelper by lazy {
        Review3FeedsNetworkAndEventHelper(
            this,
            viewModel,
            viewModel.viewModelScope,
            viewModel.repository
        )
    }

    /**
     * Set in onPause and cleared at the end of onResume, so the result merging in onResume runs
     * only on a return from pause, never on the first resume.
     */
    private var paused: Boolean = false

    // 더보기를 위해 페이지 네이션을 할 때 페이지 번호
    var nextPage = 0

    // 현재 페이지 번호
    var currentPage = 0

    // 더보기를 요청했을 때의 목록 크기
    private var pagingRequestedSize = -1

    // 첫 페이지 선택 이벤트는 한 번 건너뛰기 위한 변수
    private var firstPageSelected = false

    /**
     * Fetched by request code in onCreate; a null value makes the fragment call finish() in
     * onCreate and again after the IO step in onCreateView.
     */
    var intentParams: ReviewPreviewIntentParams? = null

    /**
     * Throws if read while _binding is null, that is, before the first onCreateView or after
     * onDestroy.
     */
    internal val binding get() = _binding!!

    /**
     * Null until initialize() runs, which is why every use goes through a safe call.
     */
    var pagerAdapter: ReviewStoryPagerAdapter? = null

    /**
     * Registered in initialize() and unregistered in onDestroy.
     */
    private val pageChangeCallback = object : OnPageChangeCallback() {
        // True only from SCROLL_STATE_DRAGGING until the next state change; onPageScrolled uses it
        // to tell a live user drag apart from a settled position.
        var dragging = false
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when(state) {
                // Idle resumes the selected page through the adapter and dragging pauses it;
                // settling only clears the flag and leaves the adapter alone.
                SCROLL_STATE_IDLE -> {
                    dragging = false
                    pagerAdapter?.let {
                        it.resume(viewModel.selectedStoryReviewSeq.value)
                    }
                }
                SCROLL_STATE_DRAGGING -> {
                    dragging = true
                    pagerAdapter?.let {
                        it.pause(viewModel.selectedStoryReviewSeq.value)
                    }
                }

                else -> {
                    dragging = false
                }
            }
        }
        // With a zero offset during a drag on the first or last page, the screen closes; otherwise
        // a settled position may start paging.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            if (position == 0
                && positionOffset == 0.0f
                && positionOffsetPixels == 0
                && dragging) {
                finish()
            } else if(position == viewModel.data.value.size - 1
                && positionOffset == 0.0f
                && positionOffsetPixels == 0
                && dragging) {
                // Last-page case; with a single item, position 0 matches the first branch before
                // this one is checked.
                finish()
            } else if (positionOffset == 0.0f
                && positionOffsetPixels == 0
                && navArgs.fromWhere != FromWhere.CHANNEL_MAIN_SHORT_FORM // 숏폼
                && navArgs.fromWhere != FromWhere.CHANNEL_MAIN_FOLLOWER ) { // 팔로워
                // 더보기
                if (position == viewModel.data.value.size - 5 && currentPage <= nextPage
                    && pagingRequestedSize != viewModel.data.value.size) {
                    // Paging starts when the pager settles on the fifth item from the end, e.g.
                    // size 20 gives position 15. Saving the size here blocks more requests until
                    // the list grows, so swiping back and forth over position 15 asks only once.
                    // Short-form and follower sources never page.
                    pagingRequestedSize = viewModel.data.value.size
                    // Runs in the view model's scope, so it is tied to the view model's lifetime,
                    // not the view's.
                    viewModel.viewModelScope.launch {
                        Logger.d(TAG, "##### paging " +
                                "fromWhere[${navArgs.fromWhere}] " +
                                "current[${currentPage}] " +
                                "next[${nextPage}] " +
                                "mediaPostion:[${viewModel.intentParams.value?.clickedPositionInMediaItems}]")

                        // Only the two feed sources have a paging call; for any other source that
                        // reaches here, the counters below still advance.
                        when {
                            navArgs.fromWhere == FromWhere.CHANNEL_HOME_FEED -> {
                                netChannelHomeForPaging()
                            }
                            navArgs.fromWhere == FromWhere.CHANNEL_MAIN_FEED -> {
                                netChannelMainForPaging()
                            }
                        }
                        // The paging functions launch their own coroutine and return at once, so
                        // the counters advance before any network result arrives; afterwards
                        // currentPage equals nextPage.
                        nextPage++
                        currentPage = nextPage
                    }
                }
            }
        }

        // The first selection callback is skipped because initialize() has already set the index
        // together with the media position; later selections set only the index and send a scroll
        // view log.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            if(firstPageSelected) {
                viewModel.setPageIndex(position)

                sendViewLogTracking("미리보기", listOf(
                    52 to "SCROLL"
                ))

            } else {
                firstPageSelected = true
            }
        }

    }

    /**
     * Registered in a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. On return, a changed session mid is passed to the view model
     * first. On RESULT_OK, the request key in the result selects which action to replay on the
     * selected page; an unknown key or a cancelled login shows the login-required toast.
     */
    private val loginLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ReviewLoginActivityResultCallback { result, _ ->
                with(viewModel) {
                    Logger.d(TAG, "loginForResult mid: ${mId.value} current: ${SessionHolder.myMid}")
                    // Updates the view model only when the session's mid differs from the one it
                    // holds, which also covers a login that happened on the other screen.
                    if(mId.value != SessionHolder.myMid) {
                        setLoggedIn(SessionHolder.myMid)
                    }
                }

                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing extra becomes an empty string and falls into the else branch.
                    when(result.data?.getStringExtra(loginRequestKey) ?: "") {
                        "REQUEST_LOGIN_CODE_FEED" -> {
                            // 더보기 클릭
                            pagerAdapter?.let {
                                // Nothing happens if the adapter or the fragment of the selected
                                // review is not available.
                                it.getFragment(viewModel.selectedStoryReviewSeq.value)?.eventHandler?.onClickViewMore()
                            }
                        }
                        "REQUEST_LOGIN_CODE_FEED_HELPFUL" -> {
                            // 도움돼요 클릭
                            pagerAdapter?.getFragment(viewModel.selectedStoryReviewSeq.value)?.eventHandler?.onClickHelpful()
                        }
                        "REQUEST_LOGIN_CODE_ADD_SHORT_FORM" -> {
                            // 숏폼 작성하기
                            clickHandler.onClickCamera()
                        }
                        else -> {
                            // The isAdded check stops a toast from being shown after the fragment
                            // has detached.
                            if(isAdded) this.toastInfoIcon("로그인시 이용 가능합니다.")
                        }
                    }
                } else {
                    if(isAdded) this.toastInfoIcon("로그인시 이용 가능합니다.")
                }
            }
        )

    /**
     * The view model is scoped to this fragment and is ready before onCreate and before the lazy
     * helpers need it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(this).get(StoryViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key comes from the navigation arguments; a missing entry gives null.
        intentParams = ReviewPreviewStore.get(navArgs.intentPreviewParamsRequestCode)

        if(intentParams == null) {
            finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The setup coroutine runs only on the first inflate; later view creations reuse the
        // binding and the already-built adapter.
        if (_binding == null) {
            _binding = ReviewStoryBinding.inflate(inflater, container, false)
            binding.clickHandler = clickHandler
            binding.viewModel = viewModel

            // setIntentParams runs off the main thread; initialize() touches views, so it switches
            // back to Main. The coroutine uses the fragment's lifecycle scope, not the view's.
            lifecycleScope.launch(Dispatchers.IO) {
                intentParams?.let {
                    viewModel.setIntentParams(it)
                }

                withContext(Dispatchers.Main) {
                    if(intentParams == null) {
                        finish()
                    } else {
                        initialize()
                    }
                }
            }
        }

        // Set on every view creation so bindings follow the current view lifecycle and not an old
        // one.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewPager.isUserInputEnabled = true
        return binding.root
    }

    /**
     * Must run after setIntentParams, because it reads the view model's intentParams and data.
     * Example: the clicked review found at index 3 with media position 2 gives setPageIndex(3, 2),
     * and the pager jumps to 3 without animation. A missing review seq is looked up as an empty
     * string.
     */
    private fun initialize() {
        val reviewSeq = viewModel.intentParams.value?.clickedFromFeed?.data?.reviewSeq ?: ""

        val selectedIndex = viewModel.getIndexStoryForReviewSeq(reviewSeq)
        val mediaPosition = viewModel.intentParams.value?.clickedPositionInMediaItems ?: 0

        viewModel.setPageIndex(selectedIndex, mediaPosition)
        Logger.d(TAG, "initialize: ************* selectedIndex:[${selectedIndex}] mediaPosition:[${viewModel.intentParams.value?.clickedPositionInMediaItems}]")

        pagerAdapter = ReviewStoryPagerAdapter(
            fragmentManager = childFragmentManager,
            lifecycle = lifecycle,
            viewModel = viewModel,
        ).apply {
            setItemList(viewModel.data.value)
        }
        binding.viewPager.adapter = pagerAdapter
        // Keeps one neighbour page on each side alive; turning off save means the pager does not
        // restore its own position, which comes from the view model instead.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.isSaveEnabled = false

        // Unregistering first keeps the callback from being added twice if initialize() runs
        // again.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        binding.viewPager.setCurrentItem(selectedIndex, false)

        // Further setup runs in the view model's scope after the pager is in place.
        viewModel.viewModelScope.launch {
            initializeWhenResumedCoroutine()
        }

        // Maps the source to an entry log keyword; any other source sends no entry logs.
        when (navArgs.fromWhere) {
            FromWhere.CHANNEL_HOME_FEED -> "CHANNEL HOME FEED"
            FromWhere.CHANNEL_MAIN_FEED -> "CHANNEL MAIN FEED"
            FromWhere.CHANNEL_MAIN_FOLLOWER -> "USER"
            FromWhere.CHANNEL_MAIN_SHORT_FORM -> "TOPIC"
            else -> null
        }.let { logKeyword ->
            if(logKeyword != null) {
                sendViewLogTracking("미리보기", listOf(
                    52 to logKeyword
                ))

                sendCustomViewLogTracking("0", logKeyword)
            }
        }
    }

    /**
     * The callback is removed and the binding dropped here and not in onDestroyView, so the
     * binding outlives a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()

        _binding?.let {
            it.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            _binding = null
        }
    }

    /**
     * Pauses the selected page and marks the fragment so onResume knows to restart it and merge
     * results.
     */
    override fun onPause() {
        super.onPause()

        paused = true
        pagerAdapter?.let {
            it.pause(viewModel.selectedStoryReviewSeq.value)
        }
    }

    /**
     * When returning from pause, restarts playback and then applies at most one result: an edit
     * callback, a deletion, a changed feed, or the back-stack manager's record for the selected
     * review. Saved-state values are removed as they are read, so each is applied once.
     */
    override fun onResume() {
        super.onResume()

        TraceLogger.addTrace("ReviewStory")

        if(paused) {
            pagerAdapter?.reStart(viewModel.selectedStoryReviewSeq.value)

            // Read and then removed, so a later resume does not apply the same edit again.
            val writeCallBackData = getCurrentStackSavedSateValue<Review3WriteAndEditCallBackData>("review3RegisterBundle")
            removeCurrentStackSavedStateValue("review3RegisterBundle")

            // 수정 콜백
            if (writeCallBackData?.type?.let { it == Type.Edit} == true) {
                writeCallBackData.reviewSeq?.let { reviewSeq ->
                    viewModel.setExpandContent(reviewSeq, false)
                    feedsNetworkAndEventHelper.updateOneFeedFromApi(
                        reviewSeq,
                        ReviewRefreshAfterEditAction(
                            writeCallBackData,
                            this
                        )
                    )
                }
            } else {
                // The seq selected at resume time; all later lookups in this branch use it.
                val currentData = viewModel.selectedStoryReviewSeq.value

                // 프로필 이미지 변경 업데이트
                if(ReviewBackStackUpdateMgr.isNeedUpdateChannelProfileImage()) {
                    ReviewBackStackUpdateMgr.getChangedProfileImage()?.let { changedProfileImage ->
                        viewModel.data.value.forEach {
                            it.data?.let { data ->
                                if(data.isMine) {
                                    data.profileImageUri = changedProfileImage
                                }
                            }
                        }

                        pagerAdapter?.let {
                            it.notifyItemChanged(binding.viewPager.currentItem, "changed")
                        }
                    }
                }

                val changedFeedDetail =
                    getCurrentStackSavedSateValue<Review3FeedChangeResult>("RETURN_KEY_CHANGED_FEED"
                    )
                removeCurrentStackSavedStateValue("RETURN_KEY_CHANGED_FEED")

                // Reads the value and removes its key in one call.
                val isDelete = getCurrentStackSavedSateValueAndRemoveKey<String>("RETURN_KEY_IS_REVIEW_DELETE"
                )

                val deletedStoryItem = isDelete?.let { viewModel.getStoryForReviewSeq(it) }

                // 현재 아이템을 삭제한 경우
                if (isDelete != null && deletedStoryItem != null) {
                    pagerAdapter?.removeFragment(viewModel.getIndexStoryForReviewSeq(isDelete))
                    ReviewBackStackUpdateMgr.addFeedInfo(
                        reviewSeq = isDelete,
                        mId = deletedStoryItem.data?.mId ?: "",
                        isDeleted = true
                    )
                    setBackStackSavedStateValue("RETURN_KEY_IS_REVIEW_DELETE", isDelete)
                } else if (changedFeedDetail != null) {
                    // Only the non-null fields of the change result are copied onto the selected
                    // item; the wish value is the pair's second element. The updated data then
                    // goes to the adapter and the back-stack manager.
                    changedFeedDetail.run {
                        currentData.let { reviewSeq ->
                            viewModel.getStoryForReviewSeq(reviewSeq)?.let { storyItem ->

                                Logger.d(TAG, "ReviewStoryFragment refresh changedFeedDetail: $this")

                                this.replyCount?.let {
                                    storyItem.data?.replyCount = it.toLong()
                                }

                                this.isHelpful?.let {
                                    storyItem.data?.isHelpful = it
                                }

                                this.isReported?.let {
                                    storyItem.data?.isReported = it
                                }

                                this.wish?.let {
                                    storyItem.data?.isWishlist = it.second
                                }

                                this.isBanned?.let {
                                    storyItem.data?.isBanned = it
                                }

                                this.isReported?.let {
                                    storyItem.data?.isReported = it
                                }

                                this.helpfulCount?.let {
                                    storyItem.data?.helpfulCount = it.toLong()
                                }
                                pagerAdapter?.setItem(reviewSeq, storyItem.data)

                                setReviewBackStackUpdateMgr(storyItem.data)
                            }
                        }
                    }
                } else {
                    // With no direct result, the manager's record for the selected review decides:
                    // a deleted record removes the page and is recorded again, an edited one is
                    // refetched, and any other record copies its cached flags onto the item.
                    currentData.let { reviewSeq ->
                        ReviewBackStackUpdateMgr.getFeedInfo(reviewSeq)?.let { feed ->
                            viewModel.getStoryForReviewSeq(reviewSeq)?.let { storyItem ->
                                if (feed.isDeleted == true) {
                                    Logger.d(TAG, "ReviewStoryFragment refresh deleted: $feed")
                                    pagerAdapter?.removeFragment(viewModel.getIndexStoryForReviewSeq(reviewSeq))
                                    ReviewBackStackUpdateMgr.addFeedInfo(
                                        reviewSeq = feed.reviewSeq,
                                        mId = feed.mId,
                                        isDeleted = true
                                    )
                                } else if (feed.isEdited == true) {
                                    // 수정 완료된 경우
                                    Logger.d(TAG, "ReviewStoryFragment refresh edited: $feed")
                                    feedsNetworkAndEventHelper.updateOneFeedFromApi(
                                        reviewSeq,
                                        ReviewItemUpdateAction(
                                            this,
                                            reviewSeq
                                        )
                                    )
                                } else {
                                    Logger.d(TAG, "ReviewStoryFragment refresh $feed")

                                    feed.isHelpfulCount?.let {
                                        storyItem.data?.helpfulCount = it.toLong()
                                    }

                                    feed.isHelpful?.let {
                                        storyItem.data?.isHelpful = it
                                    }

                                    feed.isReportedFeed?.let {
                                        storyItem.data?.isReported = it
                                    }

                                    feed.productWish?.let {
                                        storyItem.data?.isWishlist = it.isWish
                                    }

                                    feed.isBanned?.let {
                                        storyItem.data?.isBanned = it
                                    }

                                    feed.isReportedUser?.let {
                                        storyItem.data?.isUserReported = it
                                    }

                                    pagerAdapter?.setItem(reviewSeq, storyItem.data)

                                    setReviewBackStackUpdateMgr(storyItem.data)
                                }
                            }
                        }
                    }
                }
            }

            // Cleared only after the merge, so a resume without a prior pause skips all of it.
            paused = false
        }
    }

    /**
     * While visible, the host window is laid out with no limits and, on API 30 and above, does not
     * fit system windows; onStop undoes both.
     */
    override fun onStart() {
        super.onStart()

        activity?.run {
            // Skips window changes when the fragment is detached or the activity is finishing,
            // destroyed, or has no window.
            if (!isDetached
                && !this.isFinishing
                && !this.isDestroyed
                && this.window != null) {

                this.window?.let { window ->
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowCompat.setDecorFitsSystemWindows(this.window, false)
                }
            }
        }
    }

    /**
     * Undoes onStart's window changes under the same activity-state checks.
     */
    override fun onStop() {
        super.onStop()
        activity?.run {
            if (!isDetached
                && !this.isFinishing
                && !this.isDestroyed
                && this.window != null) {

                this.window?.let { window ->
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowCompat.setDecorFitsSystemWindows(this.window, true)
                }
            }
        }
    }

    /**
     * Leaves according to how the screen was opened: a navigation fragment pops its back stack,
     * otherwise the host activity is finished.
     */
    fun finish() {
        if(navArgs.fromType == FromType.NAV_FRAGMENT) {
            findNavController().popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Records the item's current state in ReviewBackStackUpdateMgr so other screens can merge it;
     * helpful state and count go as one pair and product number and wish as another. The two nulls
     * and isWishList are passed through as given. A null item records nothing.
     */
    internal fun setReviewBackStackUpdateMgr(changedFeed: Review3UserReview?, isWishList: Boolean? = null) {
        changedFeed?.apply {
            ReviewBackStackUpdateMgr.addFeedInfo(
                this.reviewSeq,
                this.mId,
                this.isBanned,
                this.isHelpful to this.helpfulCount,
                this.isReported,
                null,
                null,
                this.productNo to this.isWishlist,
                isWishList
            )
        }
    }

    /**
     * Uses the last item's reviewSeq as the paging cursor, or "0" when the list is empty or that
     * item has no seq; it launches the request and returns at once.
     */
    internal fun netChannelHomeForPaging() {
        val lastReviewSeq = viewModel.getStory(viewModel.data.value.lastIndex)?.data?.reviewSeq ?: "0"
        viewModel.viewModelScope.launch {
            reqFeedsPagingCoroutine(lastReviewSeq)
        }
    }

    /**
     * Same cursor rule as the home-feed paging, sent through NetChannelMainPagingCoroutine
     * instead.
     */
    internal fun netChannelMainForPaging() {
        val lastReviewSeq = viewModel.getStory(viewModel.data.value.lastIndex)?.data?.reviewSeq ?: "0"
        viewModel.viewModelScope.launch {
            NetChannelMainPagingCoroutine(
                this@ReviewStoryFragment,
                lastReviewSeq
            )()
        }
    }

    /**
     * Handles the view model's UI events; navigation events act only while the pager is idle, and
     * actions that need an account go through the login check with a replay key.
     */
    internal fun handleEvent(event: StoryViewModel.Event2) {
        when (event) {
            is StoryViewModel.Event2.LastRead -> {
                val mId = event.mId
                Logger.d(TAG, "netFollowLatestRead()) args.fromWhere[${navArgs.fromWhere}] mId[$mId]")
                // Last-read is reported only when the story was opened from the follower list.
                if (navArgs.fromWhere == FromWhere.CHANNEL_MAIN_FOLLOWER) {
                    viewModel.viewModelScope.launch {
                        NetFollowLatestReadCoroutine(
                            this@ReviewStoryFragment,
                            mId
                        )()
                    }
                }
            }
            is StoryViewModel.Event2.ClickComment -> {
                val review = event.review
                val reviewSeq = review?.reviewSeq
                if (review != null && reviewSeq != null) {
                    // 스크롤 중이 아닐 때만 이동
                    if (binding.viewPager.scrollState == SCROLL_STATE_IDLE) {
                        binding.viewPager.isUserInputEnabled = false
                        try {
                            findNavController().navigate(ReviewStoryDirections.actionPreviewToFeedDetail(
                                reviewSeq,
                                event.mId,
                                review.replyCount)
                            )
                        } catch (t:Throwable) {
                            Logger.printStackTrace(t)
                        }
                        binding.viewPager.isUserInputEnabled = true
                    }
                }
            }
            is StoryViewModel.Event2.ClickViewMore -> {
                // Logged-in users get the options at once; otherwise login starts and the result
                // key replays view more on the selected page.
                startLoginViewIfNotLogin(
                    requireContext(),
                    loginLauncher,
                    "REQUEST_LOGIN_CODE_FEED",
                    whenIfLogin = ShowOptionsLambda(this, event)
                )
            }
            is StoryViewModel.Event2.ClickReviewReport -> {
                // Copies the event, then reports the last matching item in the list, and only if
                // it has a non-empty mId.
                val reportEvent = StoryViewModel.Event2.ClickReviewReport(event.review, event.onSuccess)
                viewModel.data.value.lastOrNull {
                    it.data?.reviewSeq == reportEvent.review?.reviewSeq
                }?.data?.let { data ->
                    if (!data.mId.isNullOrEmpty()) {
                        feedsNetworkAndEventHelper.netReport(
                            data,
                            false,
                            null,
                            ReviewReportToggleAction(reportEvent, this, data),
                            NoOpLambda
                        )
                    }
                }
            }
            is StoryViewModel.Event2.ClickHelpFul -> {
                // beforeLogin runs when login is needed; after a successful login, loginLauncher
                // replays helpful on the selected page through its key.
                startLoginViewIfNotLogin(
                    requireContext(),
                    loginLauncher,
                    "REQUEST_LOGIN_CODE_FEED_HELPFUL",
                    whenIfLogin = NetHelpfulAction(this, event),
                    beforeLogin = HelpfulFinallyAction(event)
                )
            }
            is StoryViewModel.Event2.ClickWish -> {
                // Passes no request key, unlike the view-more and helpful events.
                startLoginViewIfNotLogin(
                    requireContext(),
                    loginLauncher,
                    whenIfLogin = NetWishAction(this, event),
                    beforeLogin = WishFinallyAction(event)
                )
            }
            is StoryViewModel.Event2.ClickProfile -> {
                event.mId?.let { mId ->
                    // 스크롤 중이 아닐 때만 이동
                    if (binding.viewPager.scrollState == SCROLL_STATE_IDLE) {
                        // Same idle check and input toggle as the comment navigation.
                        binding.viewPager.isUserInputEnabled = false
                        try {
                            findNavController().navigate(ReviewStoryDirections.actionPreviewToChannelHome(mId))
                        } catch (t:Throwable) {
                            Logger.printStackTrace(t)
                        }
                        binding.viewPager.isUserInputEnabled = true
                    }
                }
            }
            is StoryViewModel.Event2.ClickDeal -> {
                // Passes the nullable context straight to showDeal.
                showDeal(context, event.deal)
            }
        }
    }

    /**
     * Bound to the layout's click handlers in onCreateView.
     */
    inner class ClickHandler {
        fun onClickBack() = finish()

        /**
         * The login check decides whether to open the write screen now or after login; the log
         * calls at the end run either way.
         */
        fun onClickCamera() {
            val context = requireContext()

            startLoginViewIfNotLogin(
                context,
                loginLauncher,
                "REQUEST_LOGIN_CODE_ADD_SHORT_FORM",
                whenIfLogin = {
                    if (binding.viewPager.scrollState == SCROLL_STATE_IDLE) {
                        binding.viewPager.isUserInputEnabled = false
                        // Navigation waits for delayLaunch on the main thread; input stays off
                        // until that delayed block has tried to navigate.
                        viewModel.viewModelScope.delayLaunch(Dispatchers.Main) {
                            try {
                                findNavController().navigate(ReviewStoryDirections.actionPreviewToReviewWrite(
                                    Type.Write,
                                    fromWhere = FromWhere.STORY_ADD_SHORT_FORM)
                                )
                            } catch (t:Throwable) {
                                Logger.printStackTrace(t)
                            }
                            binding.viewPager.isUserInputEnabled = true
                        }
                    }
                })

            sendEventLogTracking(
                "APP_미리보기", "상단메뉴바_클릭", "작성하기"
            )

            sendCustomClickLogTracking(slot = "1")
        }
    }
}
