/*
 * Shows a paged channel feed with a follower row, a sticky topic selector and pull-to-refresh, and
 * keeps it in step with the screens it opens. onCreateView builds the binding, adapters, listeners
 * and flow collectors once per fragment instance; the collectors push the view model's paging data
 * into FeedAdapter and react to its load states. The activity result launchers do one of three
 * things: patch a single feed in place, refresh everything, or set needRefreshOnResume so the next
 * onResume skips its own update. Otherwise onResume calls updateOnResume, which reads
 * ReviewBackStackUpdateMgr to choose a forced refresh or a local patch of the loaded feeds, then
 * clears that manager. Clicks that need a login first store a JobAfterLogin, and doJobAfterLogin
 * replays it once a refresh load has finished.
 */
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
import androidx.lifecycle.lifecycleScope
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
import app.review.channel.netGetFollowerListOnFollowChanged as syncFollowerList
import app.review.follow.FollowingAdapter
import category.list.RefreshListener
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
import app.reviewpreview.ReviewPreviewStore
import dagger.hilt.android.AndroidEntryPoint
import sticky.StickyScrollListener
import toast.toastInfoIcon
import trace.TraceLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//----------------------------------------------------------------------------------------------------------------------

// 채널 피드
@AndroidEntryPoint
class Review3ChannelMainFragment : BaseFragment(), Review3FeedProt, Review3CommonNetErrorProt,
    AppBarLayout.OnOffsetChangedListener,
    Review3FeedItemClickProt,
    Review3LoginProt, Review3FeedVideoAutoPlayProt,
    ReviewConvenientProt<ChannelItem, ChannelItem.FeedItem>,
    Review3ChannelVideoResourceProt,
    ChannelHasNewAnim, CommonLogProt,
    OnResumeBackStackChannelMainFeedUpdateProt {
    /**
     * Set in onCreateView and cleared only in onDestroy, so it outlives a destroyed view. Code
     * that may run after onDestroy uses _binding?.; the binding getter below throws once it is
     * null.
     */
    internal var _binding: FeedBinding? = null
    internal val binding: FeedBinding
        get() = _binding!!
    /**
     * The instance's toString() serves as its own key in ReviewBackStackUpdateMgr. onPause stores
     * the login state under it, updateOnResume and channelHomeResultLauncher compare against it,
     * and onDestroy removes it.
     */
    private val loginStateKey = this.toString()
    internal val viewModel by viewModels<ChannelMainViewModel>()
    // 클릭 핸들러
    private val clickHandler3: Review3ChannelClickHandler by lazy { Review3ChannelClickHandler() }
    /**
     * The list and root are passed as lambdas, so the observer reads the current binding each time
     * and gets null after the binding is cleared.
     */
    override var lifecycleForVideo: DefaultLifecycleObserver = getVideoPlayLifecycleObserver(
        { _binding?.listFeeds },
        { _binding?.root }
    )
    override var attachStateChangeListener: View.OnAttachStateChangeListener? =
        getOnAttachStateChangeListenerForVideo { this }
    /**
     * Lazy because it needs the binding. Its first use comes in onCreateView after the inflate,
     * when it is attached to listFeeds.
     */
    internal val stickyScrollListener: StickyScrollListener by lazy {
        StickyScrollListener(binding.vTopicStickyView.stickyRootView)
    }
    /**
     * Stays true until a refresh load first reaches NotLoading. While it is true, onResume always
     * runs updateOnResume, and updateOnResume always forces a refresh.
     */
    internal var isFirstLoad = true

    /**
     * The adapters are assigned only inside the first-build block of onCreateView. Reading them
     * before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var channelContentsAdapter: FeedAdapter
    internal lateinit var followerListAdapter: FollowingAdapter
    internal lateinit var topicStickyViewListAdapter: Review3TopicAdapter
    private lateinit var topBtnVisibleListener: ScrollButtonListener

    override var delayPlayJob: Job? = null
    override var listScrollState: Int = RecyclerView.SCROLL_STATE_IDLE
    override var isOnIdle: Boolean = false
    /**
     * forceRefresh cancels this job and drops it before it reloads.
     */
    override var hasNewNotiTextCancelJob: Job? = null
    /**
     * Run from onStop, then kept for later stops, because onStop never resets it.
     */
    var onStopAction: (() -> Unit)? = null
    /**
     * Holds the action a click wanted before a login was required. It is cleared in three places:
     * by the click's logged-in branch, by a cancelled login, or by doJobAfterLogin after it
     * replays the action.
     */
    internal var jobAfterLogin: JobAfterLogin? = null

    // When set, the next onResume skips the back stack update
    private var needRefreshOnResume = false

    /**
     * Acts only on RESULT_OK with a "review3RegisterBundle" extra. An Edit that carries a
     * reviewSeq reloads just that feed from the API, and a Write reloads the whole list. Any other
     * type is ignored.
     */
    val writeResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val callBackData =
                result.data?.getParcelableExtra<Review3WriteAndEditCallBackData>("review3RegisterBundle")
            if (callBackData != null) {
                if (callBackData.type == Type.Edit) {
                    callBackData.reviewSeq?.let { updateOneFeedFromApi(it, true) }
                } else if (callBackData.type == Type.Write) {
                    viewModel.doRefreshAll()
                }
            }
        }
    }

    /**
     * On success it sets needRefreshOnResume and refreshes; when that refresh reaches NotLoading,
     * the load-state collector calls doJobAfterLogin to replay the stored click. On any other
     * result the stored job is dropped and a toast is shown.
     */
    private val loginResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ReviewLoginActivityResultCallback { result, _ ->
            if (result.resultCode == Activity.RESULT_OK) {
                needRefreshOnResume = true
                viewModel.doRefreshAll()
            } else {
                jobAfterLogin = null
                toastInfoIcon("로그인시 이용 가능합니다.")
            }
        }
    )

    /**
     * Runs for every result code. It does the resume-time update itself and sets
     * needRefreshOnResume, so the onResume that follows the return skips a second pass.
     */
    val channelHomeResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        needRefreshOnResume = true
        // A changed login state shows the notice toast and reloads everything. Otherwise
        // updateOnResume decides, and it reloads the follower row only if the follow status
        // changed.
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

    /**
     * A RESULT_OK with a Review3FeedChangeResult is handled in priority order: a deleted feed is
     * removed locally, isRefresh reloads that one feed from the API, and anything else is patched
     * into the loaded model.
     */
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
                    // getFeedItem returns the adapter position paired with the item. The non-null
                    // fields are copied onto the existing model in place, so the row only needs a
                    // rebind.
                    val feedItem = channelContentsAdapter.getFeedItem(changeResult.reviewSeq)
                    feedItem?.second?.feedUiModel?.data?.let { review ->
                        changeResult.isHelpful?.let { review.isHelpful = it }
                        changeResult.helpfulCount?.let { review.helpfulCount = it }
                        changeResult.isReported?.let { review.isReported = it }
                        changeResult.isBanned?.let { review.isBanned = it }
                        changeResult.replyCount?.let { review.replyCount = it }
                        // Rebinds the row when any plain field arrived and wish is null. When wish
                        // is set, the row is handled by the doWishProductOnLocal call below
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
                    // A ban is applied to the list by the member id mId, and only when isBanned
                    // came back and mId is non-empty. The !! relies on that check.
                    if (changeResult.isBanned != null && changeResult.mId.isNotNullEmpty()) {
                        doBanFeedOnLocal(channelContentsAdapter, changeResult.mId!!)
                    }
                }
            }
        }
    }

    /**
     * Passed as the screen name to every sendEventLogTracking call in this class.
     */
    val screenName = "APP_채널메인"
    /**
     * lastOffsetState is 0 while the app bar is fully expanded or collapsed and equals
     * scrollOffsetThreshold while it is in between. This way onOffsetChanged pauses videos once
     * per entry into the in-between range, not on every offset tick.
     */
    private val scrollOffsetThreshold = 1
    private var lastOffsetState = 0
    /**
     * Updated by onOffsetChanged and read by PullRefreshScrollListener.
     */
    internal var isAppBarExpanded = true

    companion object {
        const val REQUEST_LOGIN_CODE_ADD_SHORT_FORM = "REQUEST_LOGIN_CODE_ADD_SHORT_FORM"
        const val REQUEST_LOGIN_CODE_FEED = "REQUEST_LOGIN_CODE_FEED"
        const val REQUEST_LOGIN_CODE_FEED_HELPFUL = "REQUEST_LOGIN_CODE_FEED_HELPFUL"

        /**
         * The page number is stored under "fragment_arg_page" in a one-entry arguments bundle.
         */
        fun newInstance(page: Int) =
            Review3ChannelMainFragment().apply {
                arguments = Bundle(1).apply { putInt("fragment_arg_page", page) }
            }

        // OnTouchDispatcher mode 0: the follower list
        @JvmStatic
        fun onFollowerTouch(fragment: Review3ChannelMainFragment, event: MotionEvent) =
            fragment.onHorizontalScrollEvent(event, fragment.binding.vProfile.listFollower.isRecyclerScrollable())

        // OnTouchDispatcher mode 1: the topic list
        @JvmStatic
        fun onStickyTouch(fragment: Review3ChannelMainFragment, event: MotionEvent) =
            fragment.onHorizontalScrollEvent(event, fragment.binding.vTopicStickyView.rcList.isRecyclerScrollable())
    }

    override val baseFragment: Fragment
        get() = this

    /**
     * Builds a new parameter object on every read. It needs an attached context and an initialised
     * channelContentsAdapter, so it is usable only after the first onCreateView.
     */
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

    override val list: RecyclerView
        get() = binding.listFeeds

    override val rooView: View
        get() = binding.root

    /**
     * Returns null for any list entry that is not a ChannelItem.FeedItem.
     */
    override fun getFeedUiModel(item: Any?): Review3FeedUiModel? =
        (item as? ChannelItem.FeedItem)?.feedUiModel

    // 당겨서 새로고침 (RefreshListener type 3)
    fun onPullToRefresh() {
        // Only reloads the data. Unlike forceRefresh, it leaves the scroll position, the app bar
        // and the sticky view as they are.
        viewModel.doRefreshAll()
    }

    /**
     * Does nothing when the binding is gone. Otherwise, on the view model scope, it cancels the
     * has-new text job, jumps the list to the top, resets the sticky tracker, shows the sticky
     * topic bar and reloads everything.
     */
    fun forceRefresh(needTopScroll: Boolean = true) {
        if (_binding != null) {
            viewModel.viewModelScope.launch {
                hasNewNotiTextCancelJob?.cancel()
                hasNewNotiTextCancelJob = null
                // With needTopScroll false, as onClickTopic passes it, pull-to-refresh stays off
                // and the app bar collapses. It stays off until PullRefreshScrollListener or
                // onHorizontalScrollEvent turns it back on.
                binding.pullToRefresh.isEnabled = needTopScroll
                stickyScrollListener.forceResetTotalScroll()
                binding.listFeeds.scrollToPosition(0)
                binding.vCollapsing.setExpanded(needTopScroll, true)
                binding.vTopicStickyView.stickyRootView.visibility = View.VISIBLE
                viewModel.doRefreshAll()
            }
        }
    }

    /**
     * The checks run in order. First, the manager's global flag forces a refresh. Next, a first
     * load, a profile image change or a login change shows the toast and forces a refresh. Failing
     * both, the loaded feeds are patched through onUpdateLocalFeeds.
     */
    private fun updateOnResume(mgrAction: () -> Unit) {
        val isNeedUpdateChannelProfileImage = ReviewBackStackUpdateMgr.isNeedUpdateChannelProfileImage()
        val isChangedLoginState = ReviewBackStackUpdateMgr.isChangedLoginState(loginStateKey)
        if (ReviewBackStackUpdateMgr.isNeedRefreshChannelMain) {
            forceRefresh()
        } else {
            if (isFirstLoad || isNeedUpdateChannelProfileImage || isChangedLoginState) {
                ReviewBackStackUpdateMgr.showNotiToast(
                    this,
                    isChangedLoginState,
                    isChangedLoginState
                )
                // When the login state changed and the user is now logged out, the channel has-new
                // mark is hidden before the refresh.
                if (isChangedLoginState && AppLoginManager.getInstance()
                        .isLogin(AppUtils.appContext).not()
                ) {
                    hideChannelHasNew(binding.vProfile)
                }
                forceRefresh()
            } else {
                // onUpdateLocalFeeds receives four things: a builder for (adapter position, feed
                // model) pairs covering only feed items, a per-position rebind, a full-refresh
                // fallback, and mgrAction.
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
        // Runs after every branch, forced refreshes included, so each flag in the manager is acted
        // on once.
        ReviewBackStackUpdateMgr.clear()
    }

    /**
     * The job is taken and cleared first so it replays at most once. Each click handler called
     * below stores a fresh job and clears it again when the user is logged in.
     */
    internal fun doJobAfterLogin() {
        val job = jobAfterLogin ?: return
        jobAfterLogin = null
        val feedSeq = job.feedSeq
        // The first matching flag wins, in the order profile, options, new topic, short form,
        // helpful, wish. For example, a job with feedSeq "x" and isClickHelp runs
        // onClickFeedHelpful with the model that getFeedUiModelFromBackingData finds for "x". Feed
        // actions do nothing if feedSeq is null or the feed is no longer in the backing data.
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
     * Looks only at the rows currently on screen, so it returns null when the feed is scrolled
     * away or is shown by another holder type. The final cast keeps the result null even when a
     * non-media holder matches, and every progress call on the result is then skipped.
     */
    private fun getMediaVh(reviewSeq: String?): Review3FeedListItemForHorizontalMedialTypeVH? =
        binding.listFeeds.getVisibleViewHoldersForLinear()
            .firstOrNull {
                (it.second as? Review3FeedListItemForHorizontalMedialTypeVH)?.getReviewSeq() == reviewSeq
            }
            ?.second as? Review3FeedListItemForHorizontalMedialTypeVH

    /**
     * Calls the top-level function imported under the alias syncFollowerList, not this member of
     * the same name, inside the view model scope.
     */
    internal fun netGetFollowerListOnFollowChanged() {
        viewModel.viewModelScope.launch {
            syncFollowerList()
        }
    }

    // Pull to refresh stays disabled while a scrollable inner list is being touched
    internal fun onHorizontalScrollEvent(event: MotionEvent, isScrollable: Boolean) {
        // With a scrollable inner list, pull-to-refresh is off during ACTION_DOWN and ACTION_MOVE
        // and back on at ACTION_UP or ACTION_CANCEL. With a list that cannot scroll, it is simply
        // left on.
        if (isScrollable) {
            binding.pullToRefresh.isEnabled =
                event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
        } else {
            binding.pullToRefresh.isEnabled = true
        }
    }

    // 핸들러 클래스인 채널 클릭 포함, 기타 클릭 처리 모음
    inner class Review3ChannelClickHandler :
        Review3FeedListItemClickHandlerI, Review3TopicClickHandlerI,
        Review3OgTagInfoClickHandlerI {

        /**
         * Returns null when no topic is selected. When the photo-and-video-only filter is on, it
         * keeps every feed item; otherwise it keeps only those with review images. Each kept item
         * is wrapped as a new Review3FeedUiModel around data.copy().
         */
        private fun getPreviewRequestParams(
            feed: Review3FeedUiModel,
            position: Int
        ): ReviewPreviewIntentParams? {
            val topic = viewModel.getCurrentTopic()?.topic ?: return null
            val feeds = channelContentsAdapter.allItems
                .filter {
                    it.second is ChannelItem.FeedItem &&
                            (viewModel.isCheckedPhotoAndVideoOnly == true ||
                                    (it.second as ChannelItem.FeedItem).feedUiModel.data.reviewImages
                                        .isNotNullEmpty())
                }
                .map { (it.second as ChannelItem.FeedItem).feedUiModel }
                .map { Review3FeedUiModel(it.data.copy(), it.isExpandContents, it.topicPrefix) }
            val params = ReviewPreviewIntentParams(
                feed,
                viewModel.getReviewReportType(),
                topic,
                feeds,
                position
            )
            // The params are stored under their own hashCode. onClickFeedMedia passes that same
            // number to the preview screen as the lookup key.
            ReviewPreviewStore.set(params.hashCode(), params)
            return params
        }

        override fun onClickOgTag(ogTagInfo: OgTagInfo) {
            showOgTagWebView(requireContext(), ogTagInfo)
        }

        override fun onClickTemporaryFeedModify(model: Review3FeedUiModel?) {
        }

        override fun onClickFeedModify(model: Review3FeedUiModel?) {
        }

        // 피드 프로필 클릭 - 프로필 동기화 후 채널 홈 이동
        override fun onClickFeedProfile(model: Review3FeedUiModel?) {
            val feed = model ?: return
            val reviewSeq = feed.data.reviewSeq
            val vh = getMediaVh(reviewSeq)
            vh?.individualNetStateUi?.showFeedProfileProgress()
            // The profile progress is shown before the preload starts. The visibility callback
            // only hides it, so a true signal from ReviewPreLoadMgr changes nothing. Navigation to
            // the channel home happens in onCompletedPreCall.
            ReviewPreLoadMgr.doPrevCall(
                "Review3ChannelHomeFragment",
                { repository -> repository.reqSyncProfile(feed.data.mId, 20) },
                { visibility ->
                    if (visibility.not()) vh?.individualNetStateUi?.hideFeedProfileProgress()
                },
                onCompletedPreCall = {
                    // 내 채널 이동 시 신규 표시 숨김
                    if (feed.data.isMine) hideChannelHasNew(binding.vProfile)
                    startActivityOtherChannelHome(feed)
                }
            )
        }

        override fun onClickFeedOptions(model: Review3FeedUiModel?) {
            val feed = model ?: return
            val reviewSeq = feed.data.reviewSeq
            // If the user is not logged in, this job survives the login screen. After a successful
            // login and refresh, doJobAfterLogin reopens the options with the model as reloaded.
            jobAfterLogin =
                JobAfterLogin(feedSeq = reviewSeq, isPopUpOptions = true)
            startLoginViewIfNotLogin(requireContext(), loginResultLauncher,
                whenIfLogin = {
                    jobAfterLogin = null
                    // The progress covers the whole row of this feed.
                    val vh = getMediaVh(reviewSeq)
                    showFeedOptions(
                        feed, viewModel.getReviewReportType(),
                        { startActivityWriteAndModifyForResult(writeResultLauncher, FromWhere.CHANNEL_MAIN_FEED, reviewSeq) },
                        { showRemoveFeedNotiDialog(feed, isAddBackStackUpdater = false, showProgressCallback = FullFeedProgressCallback(vh)) },
                        { startActivityOtherChannelHome(feed) },
                        isUpdateLocalForBan = false,
                        showProgressCallback = FullFeedProgressCallback(vh)
                    )
                })
        }

        override fun onClickFeedMedia(model: Review3FeedUiModel?, position: Int) {
            val feed = model ?: return
            // The list is built on the main thread, where the adapter items are read.
            viewModel.viewModelScope.launch {
                // A null topic makes getPreviewRequestParams return null, so nothing opens. The
                // launch itself is sent to the main dispatcher.
                getPreviewRequestParams(feed, position)?.let { params ->
                    withContext(Dispatchers.Main) {
                        startActivityPreviewForResult(
                            feedDetailResultLauncher,
                            params.hashCode(),
                            FromWhere.CHANNEL_MAIN_FEED
                        )
                    }
                }
            }
        }

        override fun onClickFeedDeal(model: Review3FeedUiModel?) {
            showDeal(model ?: return)
        }

        // 숏폼 작성
        fun onClickAddShortForm() {
            // The stored job lets doJobAfterLogin reopen the short-form writer after a successful
            // login.
            jobAfterLogin = JobAfterLogin(isClickNewShortForm = true)
            startLoginViewIfNotLogin(requireContext(), loginResultLauncher,
                whenIfLogin = {
                    // 로그인 종료 후 액션 제거
                    jobAfterLogin = null
                    // 채널 진입 후 숏폼 작성 클릭
                    sendEventLogTracking(screenName, "토픽요약_클릭", "작성하기")
                    sendCustomClickLogTracking(slot = "12")
                    startActivityWriteAndModifyForResult(
                        writeResultLauncher, FromWhere.CHANNEL_MAIN_ADD_SHORT_FORM, null
                    )
                })
        }

        // 토픽 작성
        fun onClickCreateTopic() {
            jobAfterLogin = JobAfterLogin(isClickNewTopic = true)
            startLoginViewIfNotLogin(requireContext(), loginResultLauncher,
                whenIfLogin = {
                    // 로그인 종료 후 액션 제거
                    jobAfterLogin = null
                    // 채널 진입 후 토픽 작성 클릭
                    sendEventLogTracking(screenName, "채널요약_클릭", "작성하기")
                    sendCustomClickLogTracking(slot = "2")
                    startActivityWriteAndModifyForResult(
                        writeResultLauncher, FromWhere.CHANNEL_MAIN_ADD_TOPIC, null
                    )
                })
        }

        /**
         * The logged-in action here is the UserProfileClickAction object built with this fragment,
         * not an inline lambda.
         */
        fun onClickUserProfile() {
            jobAfterLogin = JobAfterLogin(isClickProfile = true)
            startLoginViewIfNotLogin(requireContext(), loginResultLauncher,
                whenIfLogin = UserProfileClickAction(this@Review3ChannelMainFragment))
        }

        /**
         * Acts only when no topic is selected yet or the tapped topic differs from the current
         * one, so tapping the current chip again does nothing. The logged index is one-based:
         * tapping the third chip, position 2, logs "3".
         */
        override fun onClickTopic(topic: Review3TopicStateItem, selectedPosition: Int, isFromEdit: Boolean) {
            val topicItem = topic
            val position = selectedPosition
            val currentTopic = viewModel.getCurrentTopic()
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
                    index = position + 1,
                    slot = "11",
                    text = topicItem.topic.chipNm
                )
                // The topic is set in the view model before forceRefresh(false), so the reload
                // uses the new topic. The chip is centred and marked selected in the adapter.
                viewModel.setCurrentTopic(topicItem)
                binding.vTopicStickyView.rcList.moveToCenterPosition(position)
                topicStickyViewListAdapter.onSelectTopic(topicItem)
                forceRefresh(false)
            }
        }

        /**
         * The flag both reloads the list and changes which feeds getPreviewRequestParams hands to
         * the preview.
         */
        fun onCheckPhotoAndVideoOnly(isChecked: Boolean) {
            viewModel.isCheckedPhotoAndVideoOnly = isChecked
            viewModel.doRefreshAll()
        }

        override fun onClickFeedDetail(model: Review3FeedUiModel?) {
            val feed = model ?: return
            val reviewSeq = feed.data.reviewSeq
            val vh = getMediaVh(reviewSeq)
            // Syncs the feed through FeedDetailSyncCoroutine with full-row progress. The last two
            // arguments show an error toast and open the detail screen for this feed.
            ReviewPreLoadMgr.doPrevCall(
                "Review3FeedDetailFragment",
                { repository -> FeedDetailSyncCoroutine(feed)(repository) },
                FullFeedProgressCallback(vh),
                ErrorToastLambda(this@Review3ChannelMainFragment),
                FeedDetailLaunchLambda(this@Review3ChannelMainFragment, feed)
            )
        }

        override fun onClickFeedHelpful(model: Review3FeedUiModel?) {
            val feed = model ?: return
            val reviewSeq = feed.data.reviewSeq
            // The stored job lets doJobAfterLogin repeat the helpful tap on the reloaded model
            // after a login.
            jobAfterLogin =
                JobAfterLogin(feedSeq = reviewSeq, isClickHelp = true)
            startLoginViewIfNotLogin(requireContext(), loginResultLauncher,
                whenIfLogin = {
                    // 로그인 종료 후 액션 제거
                    jobAfterLogin = null
                    // 현재 피드 스크롤 중단
                    binding.listFeeds.stopScroll()
                    val vh = getMediaVh(reviewSeq)
                    netHelpful(feed, false, showProgressCallback = { visibility ->
                        if (visibility) {
                            // The helpful progress is toggled only on the visible row found above;
                            // an off-screen feed shows none.
                            vh?.individualNetStateUi?.showFeedHelpfulProgress()
                        } else {
                            vh?.individualNetStateUi?.hideFeedHelpfulProgress()
                        }
                    })
                })
        }

        override fun onClickFeedWish(model: Review3FeedUiModel?) {
            val feed = model ?: return
            val reviewSeq = feed.data.reviewSeq
            // Works like the helpful tap: the job is replayed after a login, and the wish progress
            // appears only on a visible row.
            jobAfterLogin =
                JobAfterLogin(feedSeq = reviewSeq, isClickWish = true)
            startLoginViewIfNotLogin(requireContext(), loginResultLauncher,
                whenIfLogin = {
                    // 로그인 종료 후 액션 제거
                    jobAfterLogin = null
                    binding.listFeeds.stopScroll()
                    val vh = getMediaVh(reviewSeq)
                    netFeedWish(feed, true) { visibility ->
                        if (visibility) {
                            vh?.individualNetStateUi?.showFeedWishProgress()
                        } else {
                            vh?.individualNetStateUi?.hideFeedWishProgress()
                        }
                    }
                })
        }

        override fun onClickFeedShare(model: Review3FeedUiModel?) {
            doFeedShare(model ?: return)
        }

        override fun onClickReply(model: Review3FeedUiModel?) {
            val feed = model ?: return
            val reviewSeq = feed.data.reviewSeq
            val vh = getMediaVh(reviewSeq)
            // The same preload as onClickFeedDetail, except that the progress is limited to the
            // reply area of the row.
            ReviewPreLoadMgr.doPrevCall(
                "Review3FeedDetailFragment",
                { repository -> FeedDetailSyncCoroutine(feed)(repository) },
                FeedReplyProgressToggle(vh),
                ErrorToastLambda(this@Review3ChannelMainFragment),
                FeedDetailLaunchLambda(this@Review3ChannelMainFragment, feed)
            )
        }

        fun onClickShortForm(item: ReviewFeedItem, position: Int) {
            // With no selected topic, an empty name is logged.
            val topicNm = viewModel.getCurrentTopic()?.topic?.chipNm
                ?: ""
            // Unlike onClickTopic and onClickFollower, the position is logged as given, without
            // adding one.
            sendEventLogTracking(
                screenName, "토픽요약_클릭", "동영상피드",
                listOf(51 to "$position", 66 to topicNm)
            )
            sendCustomClickLogTracking(
                index = position,
                slot = "13",
                text = topicNm
            )
            binding.listFeeds.stopScroll()
            viewModel.viewModelScope.launch {
                ShortFormClickContinuation(this@Review3ChannelMainFragment, item)()
            }
        }

        fun onClickFollower(item: Review3Following, position: Int) {
            sendEventLogTracking(
                screenName, "채널요약_클릭", "사용자목록",
                listOf(51 to "${position + 1}")
            )
            sendCustomClickLogTracking(
                index = position + 1,
                slot = "3"
            )
            binding.vProfile.listFollower.moveToCenterPosition(position)
            // The continuation runs on Dispatchers.IO, so any view work inside it has to move back
            // to the main thread.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                FollowerClickContinuation(this@Review3ChannelMainFragment, item)()
            }
        }

        // 피드 옵션의 수정/삭제/신고 진행 표시 - 행 전체
        inner class FullFeedProgressCallback(
            private val vh: Review3FeedListItemForHorizontalMedialTypeVH?,
        ) : (Boolean) -> Unit {
            /**
             * Maps true to show and false to hide the full-row progress. A null holder makes both
             * calls no-ops.
             */
            override fun invoke(visibility: Boolean) {
                if (visibility) {
                    vh?.individualNetStateUi?.showFullFeedProgress()
                } else {
                    vh?.individualNetStateUi?.hideFullFeedProgress()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding and rootView survive view recreation, so everything in this block runs only once
        // per fragment instance. The top-button setup after the block runs on every onCreateView.
        if (_binding == null || rootView == null) {
            // On the first build, the manager is cleared and needRefreshOnResume is set. The first
            // onResume still updates, because isFirstLoad is true; the flag is then used up on a
            // later resume.
            ReviewBackStackUpdateMgr.clear()
            needRefreshOnResume = true
            _binding = FeedBinding.inflate(inflater).apply {
                llGnbTitleSelector.item = GnbTitleSelectorItem(GnbTitleSelector.GnbTitleSelectorType.Home)
            }
            with(binding) {
                viewModel = this@Review3ChannelMainFragment.viewModel
                clickHandler = this@Review3ChannelMainFragment.clickHandler3
            }
            resetLifecycleObserver { this }
            // The adapter reports horizontal scrolls of its short-form row, which turn
            // pull-to-refresh off while that row scrolls.
            channelContentsAdapter = FeedAdapter(
                this@Review3ChannelMainFragment,
                clickHandler3,
                HorizontalScrollReference(this@Review3ChannelMainFragment)
            )
            with(binding.pullToRefresh) {
                setColorSchemeResources(R.color.common_red)
                setOnRefreshListener(RefreshListener(this@Review3ChannelMainFragment, 3))
            }
            with(binding.vProfile.listFollower) {
                setOnTouchListener(OnTouchDispatcher(this@Review3ChannelMainFragment, 0))
            }
            with(binding.listFeeds) {
                addOnScrollListener(PullRefreshScrollListener(this@Review3ChannelMainFragment))
                itemAnimator = getFeedListDefaultItemAnimation()
            }
            binding.listFeeds.setOnStateScrollListener()
            binding.listFeeds.setOnVideoPauseAndPlayScrollListener(
                this@Review3ChannelMainFragment,
                viewModel.viewModelScope
            )
            binding.listFeeds.setOnVideoReleaseScrollListener()
            // The sticky listener is removed before it is added, so listFeeds never holds it
            // twice.
            binding.listFeeds.removeOnScrollListener(stickyScrollListener)
            binding.listFeeds.addOnScrollListener(stickyScrollListener)
            with(binding.listFeeds) {
                // withLoadStateFooter wraps the feed adapter in a ConcatAdapter, so
                // listFeeds.adapter is not channelContentsAdapter. The footer comes after the feed
                // items, so feed positions are unchanged.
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
                setOnTouchListener(OnTouchDispatcher(this@Review3ChannelMainFragment, 1))
            }
            initLottieResource(binding.vProfile)
            // These collectors use the fragment's lifecycleScope and run until the fragment is
            // destroyed, matching the once-per-instance build. collectLatest drops an unfinished
            // submitData when newer PagingData arrives.
            lifecycleScope.launch {
                viewModel.channelItemListFlow.collectLatest { channelContentsAdapter.submitData(it) }
            }
            lifecycleScope.launch {
                // The spinner mirrors the refresh Loading state. Only NotLoading ends the first
                // load and replays a pending login job; a refresh Error leaves isFirstLoad true.
                channelContentsAdapter.loadStateFlow.collectLatest { loadStates ->
                    _binding?.pullToRefresh?.isRefreshing = loadStates.refresh is LoadState.Loading
                    if (loadStates.refresh is LoadState.NotLoading) {
                        isFirstLoad = false
                        doJobAfterLogin()
                    }
                }
            }
            // The view model's refresh signal releases the playing videos and reloads the pages.
            lifecycleScope.launch { ReleaseVideoObserver(this@Review3ChannelMainFragment).observe() }
            // Topics, followers and the has-new mark come with the channel data.
            lifecycleScope.launch { ChannelMainDataCollector(this@Review3ChannelMainFragment).collect() }
            lifecycleScope.launch { OccurInitErrorCollector(this@Review3ChannelMainFragment).collect() }
            // Cart count changes reach the title bar through updateCart.
            CartManager.register(this) { count -> updateCart(count) }
        }
        // This runs on every onCreateView against the reused listFeeds, so the old top-button
        // listener is removed before the new one is added.
        if (::topBtnVisibleListener.isInitialized) binding.listFeeds.removeOnScrollListener(topBtnVisibleListener)
        topBtnVisibleListener = ScrollButtonListener(
            binding.btTop,
            binding.btTop.topButtonVisiblePx,
            false
        )
        binding.listFeeds.addOnScrollListener(topBtnVisibleListener)
        binding.btTop.setOnClickListener(
            DebouncedClickListener {
                // The top button does a full forceRefresh, which also returns the list to the top
                // and expands the app bar.
                forceRefresh()
            }
        )
        // Updated on every view creation because each new view gets a new viewLifecycleOwner.
        binding.lifecycleOwner = viewLifecycleOwner
        // A non-null rootView marks the view as built, and the reuse check above relies on it.
        rootView = binding.root
        sendCustomViewLogTracking("0")
        return rootView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendViewLogTracking("채널메인")
    }

    /**
     * The binding is cleared here and not in onDestroyView, which matches the reuse of the view
     * across recreation.
     */
    override fun onDestroy() {
        ReviewBackStackUpdateMgr.removeLoginState(loginStateKey)
        _binding = null
        super.onDestroy()
    }

    /**
     * Take binding.tt as 200 px tall. An offset of 0 means expanded, and -200 means collapsed
     * because 200 + -200 is 0; both reset lastOffsetState to 0. An offset of -80 is in between:
     * the first such offset sets lastOffsetState to 1 and pauses the visible video, and later
     * in-between offsets do nothing.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // 피드 리스트의 영상 onPause & onResume을 위해서 사용
        val isExpanded = verticalOffset == 0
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

    /**
     * Any stored onStopAction runs after the base class has stopped.
     */
    override fun onStop() {
        super.onStop()
        onStopAction?.invoke()
    }

    override fun onResume() {
        super.onResume()
        Review3ChannelMainFragment::class.java.simpleName.let { tag ->
            TraceLogger.addTrace(tag)
        }
        // The offset listener is attached only while resumed; onPause removes it.
        _binding?.vCollapsing?.addOnOffsetChangedListener(this)
        // Updates when no skip is pending or the first load has not finished. Otherwise it
        // consumes the flag a launcher set and skips once. For example, after a login result the
        // launcher refreshes, so the resume that follows only resets the flag to false.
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
        // showCreateTopicText is applied to the profile header each time the fragment pauses.
        showCreateTopicText(binding.vProfile)
        // Records the current login state under this instance's key, so the next updateOnResume or
        // channel-home result can detect a change.
        ReviewBackStackUpdateMgr.setLoginState(loginStateKey)
        _binding?.vCollapsing?.removeOnOffsetChangedListener(this)
    }

    /**
     * Does nothing when the binding has been cleared.
     */
    fun updateCart(count: Int) {
        _binding?.llGnbTitleSelector?.titleMainSelector?.updateCart(count)
    }

    inner class PullRefreshScrollListener(
        private val fragment: Review3ChannelMainFragment
    ) : RecyclerView.OnScrollListener() {
        /**
         * Pull-to-refresh is allowed only when the list is at its very top and the app bar is
         * fully expanded. For example, an offset of 0 with a collapsed bar still keeps it off.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            fragment.binding.pullToRefresh.isEnabled =
                recyclerView.computeVerticalScrollOffset() == 0
                        && fragment.isAppBarExpanded
        }
    }
}
