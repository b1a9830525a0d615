package app.review.channel

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.renrito.BaseFragment
import com.renrito.R
import com.renrito.gnb.selector.title.GnbTitleSelector
import com.renrito.gnb.selector.title.GnbTitleSelectorItem
import com.renrito.review3.channel.net.Review3Following
import com.renrito.review3.channel.net.Review3Topic
import com.renrito.review3.common.CommonLogProt
import com.renrito.review3.common.FromWhere
import com.renrito.review3.common.JobAfterLogin
import com.renrito.review3.common.OgTagInfo
import com.renrito.review3.common.OnResumeBackStackChannelMainFeedUpdateProt
import com.renrito.review3.common.Review3BottomGnbLoadStateAdapter
import com.renrito.review3.common.Review3CommonNetErrorProt
import com.renrito.review3.common.Review3FeedListItemClickHandlerI
import com.renrito.review3.common.Review3FeedVideoAutoPlayProt
import com.renrito.review3.common.Review3LoginProt
import com.renrito.review3.common.Review3OgTagInfoClickHandlerI
import com.renrito.review3.common.Review3TopicClickHandlerI
import com.renrito.review3.common.ReviewBackStackUpdateMgr
import com.renrito.review3.common.ReviewConvenientProt
import com.renrito.review3.common.ReviewFeedsBaseParam
import com.renrito.review3.common.ReviewLoginActivityResultCallback
import com.renrito.review3.common.ReviewPreLoadMgr
import com.renrito.review3.common.ui.Review3ChannelVideoResourceProt
import com.renrito.review3.common.ui.feed.Review3FeedChangeResult
import com.renrito.review3.common.ui.feed.Review3FeedItemClickProt
import com.renrito.review3.common.ui.feed.Review3FeedListItemForHorizontalMedialTypeVH
import com.renrito.review3.common.ui.feed.Review3FeedProt
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import com.renrito.review3.home.common.Review3WriteAndEditCallBackData
import com.renrito.review3.story.common.ReviewPreviewIntentParams
import com.renrito.review3.write.Type
import com.renrito.wmpwebmanager.cart.CartManager
import app.databinding3.FeedBinding
import app.review.follow.FollowingAdapter
import review.channel.anim.ChannelHasNewAnim
import review.feed.ReviewFeedItem
import review3.topic.Review3TopicAdapter
import review3.topic.Review3TopicStateItem
import app.login.AppLoginManager
import app.util3.AppUtils
import app.util4.DebouncedClickListener
import app.util5.getVisibleViewHoldersForLinear
import app.util5.isNotNullEmpty
import app.util5.isRecyclerScrollable
import app.util5.moveToCenterPosition
import app.scroll.ScrollButtonListener
import app.scroll.ScrollPositionFinder
import app.reviewpreview.ReviewPreviewStore
import toast.toastInfoIcon
import trace.TraceLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Review3ChannelMainFragment : BaseFragment(), Review3FeedProt, Review3CommonNetErrorProt,
    AppBarLayout.OnOffsetChangedListener,
    Review3FeedItemClickProt,
    Review3LoginProt, Review3FeedVideoAutoPlayProt,
    ReviewConvenientProt<ChannelItem, ChannelItem.FeedItem>,
    Review3ChannelVideoResourceProt,
    ChannelHasNewAnim, CommonLogProt,
    OnResumeBackStackChannelMainFeedUpdateProt {
    private var _binding: FeedBinding? = null
    /**
     * This throws once _binding is cleared in onDestroy. Callbacks that may run later use _binding
     * instead.
     */
    private val binding: FeedBinding
        get() = _binding!!
    /**
     * toString() gives this instance its own key in ReviewBackStackUpdateMgr.
     */
    private val loginStateKey = this.toString()
    private val viewModel by viewModels<ChannelMainViewModel>()
    private val clickHandler3: ClickHandler by lazy { ClickHandler() }
    override var lifecycleForVideo: DefaultLifecycleObserver = getVideoPlayLifecycleObserver(
        { _binding?.listFeeds },
        { _binding?.root }
    )
    override var attachStateChangeListener: View.OnAttachStateChangeListener? =
        getOnAttachStateChangeListenerForVideo { this }
    private val stickyScrollListener: ScrollPositionFinder by lazy {
        // Lazy, so it must first be touched after the binding exists.
        ScrollPositionFinder(binding.vTopicStickyView.stickyRootView)
    }
    private var isFirstLoad = true

    private lateinit var channelContentsAdapter: FeedAdapter
    private lateinit var followerListAdapter: FollowingAdapter
    private lateinit var topicStickyViewListAdapter: Review3TopicAdapter
    private lateinit var topBtnVisibleListener: ScrollButtonListener

    override var delayPlayJob: Job? = null
    override var listScrollState: Int = RecyclerView.SCROLL_STATE_IDLE
    override var isOnIdle: Boolean = false
    override var hasNewNotiTextCancelJob: Job? = null
    var onStopAction: (() -> Unit)? = null
    private var jobAfterLogin: JobAfterLogin? = null

    // When set, the next onResume skips the back stack update
    private var needRefreshOnResume = false

    val writeResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val callBackData =
                result.data?.getParcelableExtra<Review3WriteAndEditCallBackData>("review3RegisterBundle")
            if (callBackData != null) {
                // An edit reloads only the edited feed, while a new write reloads everything.
                if (callBackData.type == Type.Edit) {
                    callBackData.reviewSeq?.let { updateOneFeedFromApi(it, true) }
                } else if (callBackData.type == Type.Write) {
                    viewModel.doRefreshAll()
                }
            }
        }
    }

    private val loginResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ReviewLoginActivityResultCallback { result, _ ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Set so the onResume that follows the login screen does not run the back-stack
                // update on top of this full refresh.
                needRefreshOnResume = true
                viewModel.doRefreshAll()
            } else {
                // A cancelled or failed login drops the pending click, so a later load does not
                // replay it.
                jobAfterLogin = null
                toastInfoIcon("로그인시 이용 가능합니다.")
            }
        }
    )

    val channelHomeResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        needRefreshOnResume = true
        // The login state saved in onPause is compared against the current one. A change forces a
        // full refresh with a notice. Otherwise the loaded feeds are patched locally, and the
        // follower list is refetched only if a follow changed.
        if (ReviewBackStackUpdateMgr.isChangedLoginState(loginStateKey)) {
            ReviewBackStackUpdateMgr.showNotiToast(this, true)
            viewModel.doRefreshAll()
        } else {
            updateOnResume {
                if (ReviewBackStackUpdateMgr.isChangedFollowStatus()) {
                    netGetFollowerListOnFollowChanged()
                }
            }
        }
    }

    val feedDetailResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            needRefreshOnResume = true
            val changeResult =
                result.data?.getParcelableExtra<Review3FeedChangeResult>("RETURN_KEY_CHANGED_FEED")
            result.data?.removeExtra("RETURN_KEY_CHANGED_FEED")
            if (changeResult != null) {
                if (changeResult.isDeleted == true) {
                    doRemoveFeedOnLocal(channelContentsAdapter, viewModel, changeResult.reviewSeq)
                } else if (changeResult.isRefresh == true) {
                    updateOneFeedFromApi(changeResult.reviewSeq, true)
                } else {
                    // The pair's first value is the adapter position used by notifyItemChanged.
                    val feedItem = channelContentsAdapter.getFeedItem(changeResult.reviewSeq)
                    feedItem?.second?.feedUiModel?.data?.let { review ->
                        changeResult.isHelpful?.let { review.isHelpful = it }
                        changeResult.helpfulCount?.let { review.helpfulCount = it }
                        changeResult.isReported?.let { review.isReported = it }
                        changeResult.isBanned?.let { review.isBanned = it }
                        changeResult.replyCount?.let { review.replyCount = it }
                        // The row is notified here only when a field changed and no wish change
                        // came back. A wish change goes through doWishProductOnLocal below
                        // instead.
                        if ((changeResult.isHelpful != null
                                    || changeResult.helpfulCount != null
                                    || changeResult.isReported != null
                                    || changeResult.isBanned != null
                                    || changeResult.replyCount != null)
                            && changeResult.wish == null
                        ) {
                            channelContentsAdapter.notifyItemChanged(feedItem.first)
                        }
                    }
                    changeResult.wish?.let { wish ->
                        doWishProductOnLocal(channelContentsAdapter, wish.second, wish.first)
                    }
                    // A ban works by member id (mId), not by review seq, so every loaded feed of
                    // that member is affected.
                    if (changeResult.isBanned != null && changeResult.mId.isNotNullEmpty()) {
                        doBanFeedOnLocal(channelContentsAdapter, changeResult.mId!!)
                    }
                }
            }
        }
    }

    val screenName = "APP_채널메인"
    private val scrollOffsetThreshold = 1
    private var lastOffsetState = 0
    private var isAppBarExpanded = true

    companion object {
        const val REQUEST_LOGIN_CODE_ADD_SHORT_FORM = "REQUEST_LOGIN_CODE_ADD_SHORT_FORM"
        const val REQUEST_LOGIN_CODE_FEED = "REQUEST_LOGIN_CODE_FEED"
        const val REQUEST_LOGIN_CODE_FEED_HELPFUL = "REQUEST_LOGIN_CODE_FEED_HELPFUL"

        fun newInstance(page: Int) =
            Review3ChannelMainFragment().apply {
                arguments = Bundle(1).apply { putInt("fragment_arg_page", page) }
            }
    }

    override val baseFragment: Fragment
        get() = this

    override val baseParams: ReviewFeedsBaseParam<ChannelItem, ChannelItem.FeedItem>
        get() = ReviewFeedsBaseParam(
            requireContext(),
            viewModel,
            viewModel.repository,
            viewModel.viewModelScope,
            channelContentsAdapter
        )

    override val customLogPage: String
        get() = "301"

    override val list: RecyclerView?
        get() = _binding?.listFeeds

    override val rooView: View?
        get() = _binding?.root

    override fun getFeedUiModel(item: Any?): Review3FeedUiModel? =
        (item as? ChannelItem.FeedItem)?.feedUiModel

    /**
     * needTopScroll=false is used for topic clicks. It keeps the app bar collapsed and
     * pull-to-refresh off while the list returns to the first row with the sticky topic bar shown.
     */
    fun forceRefresh(needTopScroll: Boolean = true) {
        if (_binding != null) {
            viewModel.viewModelScope.launch {
                hasNewNotiTextCancelJob?.cancel()
                hasNewNotiTextCancelJob = null
                binding.pullToRefresh.isEnabled = needTopScroll
                // The sticky listener's scroll total is reset before the jump to row 0 so its
                // position tracking starts from zero again.
                stickyScrollListener.forceResetTotalScroll()
                binding.listFeeds.scrollToPosition(0)
                binding.vCollapsing.setExpanded(needTopScroll, true)
                binding.vTopicStickyView.stickyRootView.visibility = View.VISIBLE
                viewModel.doRefreshAll()
            }
        }
    }

    /**
     * Priority order: a pending channel-main refresh, then a first load, profile-image change or
     * login change (all three force a refresh), and otherwise patching the loaded feeds in place.
     * The manager is cleared at the end in every case, so each back-stack flag is consumed once.
     */
    private fun updateOnResume(mgrAction: () -> Unit) {
        // Both flags are read before any branch, since clear() at the end resets them.
        val isNeedUpdateChannelProfileImage = ReviewBackStackUpdateMgr.isNeedUpdateChannelProfileImage()
        val isChangedLoginState = ReviewBackStackUpdateMgr.isChangedLoginState(loginStateKey)
        if (ReviewBackStackUpdateMgr.isNeedRefreshChannelMain()) {
            forceRefresh()
        } else {
            if (isFirstLoad || isNeedUpdateChannelProfileImage || isChangedLoginState) {
                ReviewBackStackUpdateMgr.showNotiToast(
                    this,
                    isChangedLoginState,
                    isChangedLoginState
                )
                // After a change to the logged-out state, the "has new" indicator on the profile
                // is hidden.
                if (isChangedLoginState && AppLoginManager.getInstance()
                        .isLogin(AppUtils.appContext).not()
                ) {
                    hideChannelHasNew(binding.vProfile)
                }
                forceRefresh()
            } else {
                // The arguments are: (adapter position, model) pairs for feed rows only, skipping
                // footer and other row types; a per-position notify; a full-refresh fallback; and
                // the caller's extra step.
                onUpdateLocalFeeds(
                    {
                        channelContentsAdapter.allItems.asSequence()
                            .filter { it.second is ChannelItem.FeedItem }
                            .map {
                                Pair(
                                    it.first,
                                    (it.second as ChannelItem.FeedItem).feedUiModel
                                )
                            }
                            .toList()
                    }, {
                        channelContentsAdapter.notifyItemChanged(
                            it
                        )
                    }, {
                        viewModel.doRefreshAll()
                    }, mgrAction
                )
            }
        }
        ReviewBackStackUpdateMgr.clear()
    }

    private fun doJobAfterLogin() {
        // The job is taken and cleared before dispatch, so it runs at most once per call. Only the
        // first matching flag in the when below is acted on.
        val job = jobAfterLogin ?: return
        jobAfterLogin = null
        val feedSeq = job.feedSeq
        when {
            job.isClickProfile == true -> clickHandler3.onClickUserProfile()
            job.isPopUpOptions == true && feedSeq != null ->
                viewModel.getFeedUiModelFromBackingData(feedSeq)?.feedUiModel?.let {
                    clickHandler3.onClickFeedOptions(it)
                }
            job.isClickNewTopic == true -> clickHandler3.onClickCreateTopic()
            job.isClickNewShortForm == true -> clickHandler3.onClickAddShortForm()
            job.isClickHelp == true && feedSeq != null ->
                viewModel.getFeedUiModelFromBackingData(feedSeq)?.feedUiModel?.let {
                    clickHandler3.onClickFeedHelpful(it)
                }
            job.isClickWish == true && feedSeq != null ->
                viewModel.getFeedUiModelFromBackingData(feedSeq)?.feedUiModel?.let {
                    clickHandler3.onClickFeedWish(it)
                }
        }
    }

    /**
     * Only view holders currently on screen are searched. The result is null when the row is off
     * screen or is not a horizontal media row, and the progress UI is then skipped.
     */
    private fun getMediaVh(reviewSeq: String?): Review3FeedListItemForHorizontalMedialTypeVH? =
        binding.listFeeds.getVisibleViewHoldersForLinear()
            .firstOrNull {
                (it.second as? Review3FeedListItemForHorizontalMedialTypeVH)?.reviewSeq == reviewSeq
            }
            ?.second as? Review3FeedListItemForHorizontalMedialTypeVH

    private fun netGetFollowerListOnFollowChanged() {
        viewModel.viewModelScope.launch {
            viewModel.netGetFollowerList()
        }
    }

    // Pull to refresh stays disabled while a scrollable inner list is being touched
    private fun updatePullToRefreshEnabled(event: MotionEvent, isScrollable: Boolean) {
        if (isScrollable) {
            binding.pullToRefresh.isEnabled =
                event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
        } else {
            binding.pullToRefresh.isEnabled = true
        }
    }

    // baseList: 0 = follower list, 1 = topic list
    private inner class OnTouchDispatcher(private val baseList: Int) :
        View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val list = if (baseList == 0) {
                binding.vProfile.listFollower
            } else {
                binding.vTopicStickyView.rcList
            }
            updatePullToRefreshEnabled(event, list.isRecyclerScrollable())
            // Returning false lets the inner list still handle the touch.
            return false
        }
    }

    inner class ClickHandler :
        Review3FeedListItemClickHandlerI, Review3TopicClickHandlerI,
        Review3OgTagInfoClickHandlerI {

        /**
         * The result is null when no topic is selected, and then no preview opens. With the
         * photo/video-only filter on, every feed row is included; otherwise only rows with review
         * images are included.
         */
        private fun getPreviewRequestParams(
            feed: Review3FeedUiModel,
            position: Int
        ): ReviewPreviewIntentParams? {
            val topic = viewModel.currentTopic?.topic ?: return null
            val feeds = channelContentsAdapter.allItems
                .filter {
                    it.second is ChannelItem.FeedItem &&
                            (viewModel.isCheckedPhotoAndVideoOnly() == true ||
                                    (it.second as ChannelItem.FeedItem).feedUiModel.data.reviewImages
                                        .isNotNullEmpty())
                }
                .map { (it.second as ChannelItem.FeedItem).feedUiModel }
                .map { Review3FeedUiModel(it.data.copy(), it.isExpandContents, it.topicPrefix) }
            val params = ReviewPreviewIntentParams(
                feed,
                viewModel.reviewReportType,
                topic,
                feeds,
                position
            )
            // The params are stored under their hashCode, and only that key is handed to the
            // preview launch below.
            ReviewPreviewStore.set(params.hashCode(), params)
            return params
        }

        override fun onClickOgTag(info: OgTagInfo?) {
            showOgTagWebView(requireContext(), info)
        }

        override fun onClickTemporaryFeedModify(feed: Review3FeedUiModel) {
        }

        override fun onClickFeedModify(feed: Review3FeedUiModel) {
        }

        override fun onClickFeedProfile(feed: Review3FeedUiModel) {
            val reviewSeq = feed.data.reviewSeq
            val vh = getMediaVh(reviewSeq)
            vh?.individualNetStateUi?.showFeedProfileProgress()
            ReviewPreLoadMgr.doPrevCall(
                "Review3ChannelHomeFragment",
                { viewModel.repository.getChannelHome(feed.data.mId) },
                { vh?.individualNetStateUi?.hideFeedProfileProgress() },
                extraAction = {
                    startActivityOtherChannelHome(this@Review3ChannelMainFragment, feed)
                }
            )
        }

        override fun onClickFeedOptions(feed: Review3FeedUiModel) {
            val reviewSeq = feed.data.reviewSeq
            // The click is recorded before the login check so that a successful login can replay
            // it from doJobAfterLogin.
            jobAfterLogin =
                JobAfterLogin(feedSeq = reviewSeq, isPopUpOptions = true)
            startLoginViewIfNotLogin(requireContext(), loginResultLauncher,
                afterLogin = {
                    showFeedOptions(
                        this@Review3ChannelMainFragment, feed, viewModel.reviewReportType,
                        { onClickFeedModify(feed) },
                        { doRemoveFeedOnLocal(channelContentsAdapter, viewModel, feed.data.reviewSeq) },
                        { doFeedShare(this@Review3ChannelMainFragment, feed) },
                        { showDeal(this@Review3ChannelMainFragment, feed) },
                        { startActivityOtherChannelHome(this@Review3ChannelMainFragment, feed) },
                        false,
                        { }
                    )
                })
        }

        override fun onClickFeedMedia(feed: Review3FeedUiModel, position: Int) {
            // The list is built off the main thread; the activity is started back on Main.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                getPreviewRequestParams(feed, position)?.let { params ->
                    withContext(Dispatchers.Main) {
                        startActivityPreviewForResult(
                            this@Review3ChannelMainFragment,
                            feedDetailResultLauncher,
                            params.hashCode(),
                            FromWhere.CHANNEL_MAIN
                        )
                    }
                }
            }
        }

        override fun onClickFeedDeal(feed: Review3FeedUiModel) {
            showDeal(this@Review3ChannelMainFragment, feed)
        }

        fun onClickAddShortForm() {
            jobAfterLogin = JobAfterLogin(isClickNewShortForm = true)
            startLoginViewIfNotLogin(requireContext(), loginResultLauncher,
                afterLogin = {
                    startActivityWriteAndModifyForResult(
                        this@Review3ChannelMainFragment, writeResultLauncher, FromWhere.CHANNEL_MAIN, null
                    )
                })
        }

        fun onClickCreateTopic() {
            jobAfterLogin = JobAfterLogin(isClickNewTopic = true)
            startLoginViewIfNotLogin(requireContext(), loginResultLauncher,
                afterLogin = {
                    startActivityWriteAndModifyForResult(
                        this@Review3ChannelMainFragment, writeResultLauncher, FromWhere.CHANNEL_MAIN, null
                    )
                })
        }

        fun onClickUserProfile() {
            jobAfterLogin = JobAfterLogin(isClickProfile = true)
            startLoginViewIfNotLogin(requireContext(), loginResultLauncher,
                afterLogin = {
                    startActivityMyChannelHome(this@Review3ChannelMainFragment)
                })
        }

        override fun onClickTopic(topicItem: Review3TopicStateItem, position: Int, only: Boolean) {
            val currentTopic = viewModel.currentTopic
            // Tapping the topic that is already selected does nothing.
            if (currentTopic == null || Review3Topic.isSame(
                    currentTopic.topic,
                    topicItem.topic
                ).not()
            ) {
                sendEventLogTracking(
                    screenName, "토픽요약_클릭", "카테고리",
                    listOf(51 to "${position + 1}", 66 to topicItem.topic.chipNm)
                )
                sendCustomClickLogTracking(
                    cnt = position + 1,
                    division = "11",
                    planPrmTxt = topicItem.topic.chipNm
                )
                viewModel.currentTopic = topicItem
                binding.vTopicStickyView.rcList.moveToCenterPosition(position)
                topicStickyViewListAdapter.onSelectTopic(topicItem)
                forceRefresh(false)
            }
        }

        fun onCheckPhotoAndVideoOnly(isChecked: Boolean) {
            viewModel.setCheckedPhotoAndVideoOnly(isChecked)
            viewModel.doRefreshAll()
        }

        override fun onClickFeedDetail(feed: Review3FeedUiModel) {
            val reviewSeq = feed.data.reviewSeq
            val vh = getMediaVh(reviewSeq)
            ReviewPreLoadMgr.doPrevCall(
                "Review3FeedDetailFragment",
                { viewModel.repository.getFeedDetail(feed.data.reviewSeq) },
                { vh?.individualNetStateUi?.showFeedDetailProgress() },
                { error -> showToastResponseFailure(this@Review3ChannelMainFragment, error) },
                {
                    startActivityFeedDetailForResult(
                        this@Review3ChannelMainFragment, feedDetailResultLauncher, feed.data, FromWhere.CHANNEL_MAIN
                    )
                }
            )
        }

        override fun onClickFeedHelpful(feed: Review3FeedUiModel) {
            val reviewSeq = feed.data.reviewSeq
            jobAfterLogin =
                JobAfterLogin(feedSeq = reviewSeq, isClickHelp = true)
            startLoginViewIfNotLogin(requireContext(), loginResultLauncher,
                afterLogin = {
                    netHelpful(feed, feed.data.isHelpful != true, { }, { })
                })
        }

        override fun onClickFeedWish(feed: Review3FeedUiModel) {
            val reviewSeq = feed.data.reviewSeq
            jobAfterLogin =
                JobAfterLogin(feedSeq = reviewSeq, isClickWish = true)
            startLoginViewIfNotLogin(requireContext(), loginResultLauncher,
                afterLogin = {
                    netFeedWish(feed, true) { }
                })
        }

        override fun onClickFeedShare(feed: Review3FeedUiModel) {
            doFeedShare(this@Review3ChannelMainFragment, feed)
        }

        override fun onClickReply(feed: Review3FeedUiModel) {
            val reviewSeq = feed.data.reviewSeq
            val vh = getMediaVh(reviewSeq)
            ReviewPreLoadMgr.doPrevCall(
                "Review3FeedDetailFragment",
                { viewModel.repository.getFeedDetail(feed.data.reviewSeq) },
                { vh?.individualNetStateUi?.showFeedDetailProgress() },
                { error -> showToastResponseFailure(this@Review3ChannelMainFragment, error) },
                {
                    startActivityFeedDetailForResult(
                        this@Review3ChannelMainFragment, feedDetailResultLauncher, feed.data, FromWhere.CHANNEL_MAIN
                    )
                }
            )
        }

        fun onClickShortForm(item: ReviewFeedItem, position: Int) {
            val topicNm = viewModel.currentTopic?.topic?.chipNm
                ?: ""
            sendEventLogTracking(
                screenName, "토픽요약_클릭", "동영상피드",
                listOf(51 to "$position", 66 to topicNm)
            )
            sendCustomClickLogTracking(
                cnt = position,
                division = "13",
                planPrmTxt = topicNm
            )
            // The feed list is stopped before the short-form request starts.
            binding.listFeeds.stopScroll()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.netGetShortForm(item)
            }
        }

        fun onClickFollower(item: Review3Following, position: Int) {
            sendEventLogTracking(
                screenName, "채널요약_클릭", "사용자목록",
                listOf(51 to "${position + 1}")
            )
            sendCustomClickLogTracking(
                cnt = position + 1,
                division = "3"
            )
            binding.vProfile.listFollower.moveToCenterPosition(position)
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.netGetFollowerFeeds(item)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding and mView survive view recreation, so everything in this block runs only once
        // per fragment instance. The top-button setup after the block runs on every onCreateView.
        if (_binding == null || mView == null) {
            ReviewBackStackUpdateMgr.clear()
            // Starts true so the resume after the first load finishes does not run a second update
            // on top of the initial load.
            needRefreshOnResume = true
            _binding = FeedBinding.inflate(inflater).apply {
                llGnbTitleSelector.setItem(GnbTitleSelectorItem(GnbTitleSelector.TitleType.Home))
            }
            with(binding) {
                viewModel = this@Review3ChannelMainFragment.viewModel
                clickHandler = this@Review3ChannelMainFragment.clickHandler3
            }
            resetLifecycleObserver { this }
            // The adapter gets a lambda so it reads isOnIdle at each call, not the value at
            // creation time.
            channelContentsAdapter = FeedAdapter(
                this@Review3ChannelMainFragment,
                clickHandler3,
                { isOnIdle }
            )
            with(binding.pullToRefresh) {
                setColorSchemeResources(R.color.common_red)
                setOnRefreshListener {
                    viewModel.doRefreshAll()
                }
            }
            with(binding.vProfile.listFollower) {
                setOnTouchListener(OnTouchDispatcher(0))
            }
            with(binding.listFeeds) {
                addOnScrollListener(PullRefreshScrollListener(this@Review3ChannelMainFragment))
                itemAnimator = getFeedListDefaultItemAnimation()
            }
            setOnStateScrollListener(binding.listFeeds)
            binding.listFeeds.setOnVideoPauseAndPlayScrollListener(
                this@Review3ChannelMainFragment,
                viewModel.viewModelScope
            )
            binding.listFeeds.setOnVideoReleaseScrollListener()
            // The listener is removed first so it is never registered twice on the same list.
            binding.listFeeds.removeOnScrollListener(stickyScrollListener)
            binding.listFeeds.addOnScrollListener(stickyScrollListener)
            with(binding.listFeeds) {
                adapter = channelContentsAdapter.withLoadStateFooter(
                    Review3BottomGnbLoadStateAdapter()
                )
            }
            followerListAdapter = FollowingAdapter(clickHandler3)
            with(binding.vProfile.listFollower) {
                adapter = followerListAdapter
            }
            topicStickyViewListAdapter = Review3TopicAdapter(clickHandler3)
            binding.vTopicStickyView.rcList.apply {
                itemAnimator = getFeedListDefaultItemAnimation()
                adapter = topicStickyViewListAdapter
                setOnTouchListener(OnTouchDispatcher(1))
            }
            initLottieResource(binding.vProfile)
            viewModel.viewModelScope.launch {
                viewModel.feeds.collectLatest { channelContentsAdapter.submitData(it) }
            }
            viewModel.viewModelScope.launch {
                channelContentsAdapter.loadStateFlow.collectLatest { loadStates ->
                    _binding?.pullToRefresh?.isRefreshing = loadStates.refresh is LoadState.Loading
                    // The first completed refresh clears isFirstLoad. Any click held from before
                    // login is replayed only after a refresh has finished, so its feed lookup by
                    // seq runs against the reloaded data.
                    if (loadStates.refresh is LoadState.NotLoading) {
                        isFirstLoad = false
                        doJobAfterLogin()
                    }
                }
            }
            viewModel.viewModelScope.launch {
                viewModel.followerList.collectLatest { followerListAdapter.submitList(it) }
            }
            viewModel.viewModelScope.launch {
                viewModel.topicList.collectLatest { topicStickyViewListAdapter.submitList(it) }
            }
            viewModel.viewModelScope.launch {
                viewModel.hasNewChannel.collectLatest {
                    if (it) {
                        doAnimChannelHasNew(binding.vProfile, this)
                    }
                }
            }
            viewModel.viewModelScope.launch {
                viewModel.errorState.collectLatest {
                    showToastResponseFailure(this@Review3ChannelMainFragment, it)
                }
            }
            CartManager.register(this) { count -> updateCart(count) }
        }
        // These are recreated on every onCreateView with the current btTop.
        topBtnVisibleListener = ScrollButtonListener(
            binding.btTop,
            binding.btTop.topButtonVisiblePx,
            false
        )
        binding.listFeeds.addOnScrollListener(topBtnVisibleListener)
        binding.btTop.setOnClickListener(
            DebouncedClickListener {
                forceRefresh()
            }
        )
        binding.lifecycleOwner = viewLifecycleOwner
        // A non-null mView marks the view as built, and the reuse check above relies on it.
        mView = binding.root
        sendCustomViewLogTracking("0")
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendViewLogTracking("채널메인")
    }

    /**
     * The binding is dropped here rather than when the view is destroyed, which matches the view
     * reuse in onCreateView.
     */
    override fun onDestroy() {
        ReviewBackStackUpdateMgr.removeLoginState(loginStateKey)
        _binding = null
        super.onDestroy()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // 피드 리스트의 영상 onPause & onResume을 위해서 사용
        val isExpanded = verticalOffset == 0
        // verticalOffset runs from 0 when expanded down to -tt.height when collapsed. For example,
        // with tt 300px tall, -120 is partway and -300 is fully collapsed.
        if (verticalOffset != 0 && binding.tt.height + verticalOffset != 0) {
            // app bar is between expanded and collapsed
            if (lastOffsetState != scrollOffsetThreshold) {
                lastOffsetState = scrollOffsetThreshold
                doPauseVisibleVideo(binding.listFeeds, true)
            }
        } else {
            // app bar is fully expanded or fully collapsed
            if (lastOffsetState != 0) {
                lastOffsetState = 0
                if (scrollOffsetThreshold == 0) {
                    doPauseVisibleVideo(binding.listFeeds, true)
                }
            }
        }
        isAppBarExpanded = isExpanded
    }

    override fun onStop() {
        super.onStop()
        onStopAction?.invoke()
    }

    override fun onResume() {
        super.onResume()
        Review3ChannelMainFragment::class.java.simpleName.let { tag ->
            TraceLogger.addTrace(tag)
        }
        // Added on resume and removed in onPause, so offsets are tracked only while the fragment
        // is resumed.
        _binding?.vCollapsing?.addOnOffsetChangedListener(this)
        // The back-stack update runs on every resume unless needRefreshOnResume is set. While
        // isFirstLoad is still true it runs anyway and the flag is kept, so one skipped resume is
        // held until the first list load has finished.
        if (needRefreshOnResume.not() || isFirstLoad) {
            updateOnResume {
                if (ReviewBackStackUpdateMgr.isChangedFollowStatus()) {
                    netGetFollowerListOnFollowChanged()
                }
            }
        } else {
            needRefreshOnResume = false
        }
    }

    override fun onPause() {
        super.onPause()
        showCreateTopicText(binding.vProfile)
        // Saves the login state under this instance's key, and isChangedLoginState compares
        // against it on return.
        ReviewBackStackUpdateMgr.setLoginState(loginStateKey)
        _binding?.vCollapsing?.removeOnOffsetChangedListener(this)
    }

    fun updateCart(count: Int) {
        _binding?.llGnbTitleSelector?.titleMainSelector?.updateCart(count)
    }

    inner class PullRefreshScrollListener(
        private val fragment: Review3ChannelMainFragment
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Pull-to-refresh is allowed only when the list is at its very top and the app bar is
            // fully expanded.
            fragment.binding.pullToRefresh.isEnabled =
                recyclerView.computeVerticalScrollOffset() == 0
                        && fragment.isAppBarExpanded
        }
    }
}
