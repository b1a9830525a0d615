/*
 * Shows one channel's paged review feed, with an optional horizontal strip of topic tabs that
 * selects which topic the feed shows. The profile state passed to setHomeFeedShareInfo decides
 * whether the strip is used and seeds the view model. The binding, adapter, tabs and observers are
 * built only on the first onCreateView and reused when the view is recreated. FeedItemClickHandler
 * turns item and tab clicks into navigation, login-gated network actions and preview requests.
 * onResume reads results that other screens left on the back stack, handles the first one found,
 * and then compares a snapshot of review seqs to decide whether the list needs refreshing.
 */
package app.homefeed

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ReviewTopicBinding
import app.databinding3.ReviewTopicListBinding
import app.review.list.ReviewUpdateCallback
import app.review.profile.ReviewProfileState
import app.scroll.ScrollButtonListener
import sticky.StickyScrollListener as StickyHideAndShowListener
import trace.TraceLogger
import app.util4.DebouncedClickListener
import app.util4.ScreenUtil
import app.util5.StringUtils
import app.util5.getVisibleViewHoldersForLinear
import android.widget.HorizontalScrollView
import app.reviewpreview.ReviewPreviewStore
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import com.renrito.review3.common.getCurrentStackSavedSateValueAndRemoveKey
import com.renrito.R
import com.renrito.review3.channel.net.Review3Topic
import com.renrito.review3.common.OgTagInfo
import com.renrito.review3.common.Review3ChipType
import com.renrito.review3.common.Review3CommonNetErrorProt
import com.renrito.review3.common.Review3FeedListItemClickHandlerI
import com.renrito.review3.common.Review3FeedVideoAutoPlayProt
import com.renrito.review3.common.Review3LoadStateAdapter
import com.renrito.review3.common.Review3LoginProt
import com.renrito.review3.common.Review3TopicClickHandlerI
import com.renrito.review3.common.ReviewBackStackUpdateMgr
import com.renrito.review3.common.ReviewConvenientProt
import com.renrito.review3.common.ReviewFeedsBaseParam
import com.renrito.review3.common.ReviewLoginActivityResultCallback
import com.renrito.review3.common.ReviewPreLoadMgr
import com.renrito.review3.common.delayLaunch
import com.renrito.review3.common.ui.Review3ChannelVideoResourceProt
import com.renrito.review3.common.ui.feed.Review3FeedChangeResult
import com.renrito.review3.common.ui.feed.Review3FeedItemClickProt
import com.renrito.review3.common.ui.feed.Review3FeedListItemForHorizontalMedialTypeVH
import com.renrito.review3.common.ui.feed.Review3FeedProt
import com.renrito.review3.common.ui.feed.model.Review3FeedI
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import com.renrito.review3.home.ChannelHomeDirections
import com.renrito.review3.home.common.Review3WriteAndEditCallBackData
import com.renrito.review3.story.common.ReviewPreviewIntentParams
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel as FeedModel
import com.renrito.review3.write.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import review3.topic.Review3TopicStateItem
import toast.toastInfoIcon

/**
 * The overridden properties (baseFragment, baseParams, list, rooView, delayPlayJob and the others)
 * hand this fragment's view, adapter and view model to the interfaces it implements. Helpers such
 * as netFeedWish and showFeedOptions are called on this fragment without being declared in it.
 */
class ChannelHomeFeedFragment : Fragment(), Review3CommonNetErrorProt, Review3FeedProt, ReviewUpdateCallback,
    Review3FeedVideoAutoPlayProt,
    ReviewConvenientProt<Review3FeedI, Review3FeedUiModel>,
    Review3LoginProt, Review3ChannelVideoResourceProt {

    /**
     * Must be set before the first onCreateView, because only that call reads it to set up the
     * topic strip and the view model. Several click paths dereference it with !!, so it must still
     * be non-null when they run.
     */
    internal var homeFeedShareInfo: ReviewProfileState? = null
    /**
     * Setting it after the view exists only affects later reads, such as clicks and onResume. It
     * does not rebuild the topics or the view model fields.
     */
    fun setHomeFeedShareInfo(homeFeedShareInfo: ReviewProfileState) {
        this.homeFeedShareInfo = homeFeedShareInfo
    }

    /**
     * This field is not cleared in onDestroyView, so a recreated view reuses the same inflated
     * layout, adapter, tabs and listeners.
     */
    internal var _binding: ReviewTopicListBinding? = null
    /**
     * Throws if read before the first onCreateView. Code that may run after the view is gone
     * checks _binding instead.
     */
    internal val binding: ReviewTopicListBinding
        get() = _binding!!

    internal val viewModel: ChannelHomeFeedViewModel by viewModels()

    /**
     * Assigned together with the first binding in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listAdapter: FeedAdapter

    /**
     * Set by the login result callback. onResume clears it and skips the RETURN_KEY_CHANGED_FEED
     * check for that one pass.
     */
    private var loginSucceeded = false

    /**
     * The lambdas read _binding each time they are called, so the observer can outlive a view
     * without holding it. It is added to each view lifecycle in onCreateView and removed in
     * onDestroyView.
     */
    override var lifecycleForVideo: DefaultLifecycleObserver =
        getVideoPlayLifecycleObserver({ _binding?.rcList }, { _binding?.root }, false, false)

    /**
     * Lazy and bound to svScrollTopic, so its first access must happen while a binding exists.
     * That first access can come from topic setup, the top button or onResume.
     */
    internal val stickyHideAndShowListener by lazy {
        StickyHideAndShowListener(
            binding.svScrollTopic
        )
    }

    // 데이터 로딩이 끝난 뒤 한 번 실행할 동작
    internal var pendingAction: () -> Unit = {}

    // 로그인 결과 처리
    private val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ReviewLoginActivityResultCallback({ result: ActivityResult ->
            loginSucceeded = result.resultCode == Activity.RESULT_OK
        }, { result: ActivityResult, _: String? ->
            if (result.resultCode == Activity.RESULT_OK) {
                // 로그인 성공
                homeFeedShareInfo?.forceUpdateMineProfileI?.loggedIn()
            } else {
                // 로그인 실패
                this@ChannelHomeFeedFragment.toastInfoIcon("로그인시 이용 가능합니다.")
            }
        })
    )

    /**
     * Converts 16dp to pixels using the system display density and truncates. At density 2.75,
     * this gives 44 px.
     */
    private val edgeMarginLazy by lazy { (16 * Resources.getSystem().displayMetrics.density).toInt() }
    /**
     * Converts 6dp to pixels the same way. At density 2.75, 16.5 truncates to 16 px.
     */
    private val innerMarginLazy by lazy { (6 * Resources.getSystem().displayMetrics.density).toInt() }
    /**
     * Maps tab index to tab binding, in insertion order. updateTopicSelection walks it to mark the
     * selected tab.
     */
    private val tabViews = LinkedHashMap<Int, ReviewTopicBinding>()

    /**
     * One instance serves both the feed adapter and every topic tab, so all clicks reach the same
     * handler.
     */
    private val clickHandler: FeedItemClickHandler = FeedItemClickHandler()

    /**
     * Snapshot of the review seqs in the adapter that ReviewBackStackUpdateMgr lists as updated,
     * kept in adapter order. onResume compares the current set against it to decide whether to
     * refresh.
     */
    private val recentReviewSeqs = ArrayList<String>()

    override var delayPlayJob: Job? = null

    override var listScrollState = RecyclerView.SCROLL_STATE_IDLE

    override var isOnIdle = false

    /**
     * Kept so that onCreateView can remove the previous listener before adding a new one to the
     * reused RecyclerView.
     */
    private var topButtonScrollListener: ScrollButtonListener? = null

    override var attachStateChangeListener: View.OnAttachStateChangeListener? = null

    private var topicCenterOffset = 0

    override val baseFragment: Fragment
        get() = this

    /**
     * A new parameter object is built on each read. It needs an attached context and an
     * initialized listAdapter.
     */
    override val baseParams: ReviewFeedsBaseParam<Review3FeedI, Review3FeedUiModel>
        get() = ReviewFeedsBaseParam(
            requireContext(),
            viewModel,
            viewModel.repo,
            viewModel.viewModelScope,
            listAdapter,
        )

    /**
     * Returns null for any list entry that is not a Review3FeedUiModel, which lets callers skip
     * other item types.
     */
    override fun getFeedUiModel(model: Any?): Review3FeedUiModel? = model as? Review3FeedUiModel

    override val list: RecyclerView
        get() = binding.rcList

    override val rooView: View
        get() = binding.root

    /**
     * Looks only at view holders that are currently visible, as pairs whose second element is the
     * holder. It returns the first media-type holder with a matching review seq, or null when the
     * item is off screen or has another type.
     */
    internal fun getMediaVh(reviewSeq: String?): Review3FeedListItemForHorizontalMedialTypeVH? {
        val found = binding.rcList.getVisibleViewHoldersForLinear().firstOrNull {
            (it.second as? Review3FeedListItemForHorizontalMedialTypeVH)?.getReviewSeq() == reviewSeq
        }
        return found?.second as? Review3FeedListItemForHorizontalMedialTypeVH
    }

    /**
     * While no binding exists, the pending action is left in place, so a scroll request waits for
     * a later call instead of being lost.
     */
    internal fun invokeAfterLoadingJob() {
        if (_binding != null) {
            pendingAction.invoke()
            pendingAction = {}
        }
    }

    /**
     * The refresh starts at once. The scroll to the top is deferred by delayLaunch's default delay
     * and is skipped if the view is gone by then.
     */
    private fun delayRefresh() {
        listAdapter.refresh()
        viewModel.viewModelScope.delayLaunch {
            if (_binding != null) {
                binding.rcList.scrollToPosition(0)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Everything in this block runs once per fragment instance. Later calls only rebind the
        // lifecycle owner and the top button below.
        if (null == _binding) {
            _binding = ReviewTopicListBinding.inflate(inflater, container, false)

            listAdapter = FeedAdapter(this@ChannelHomeFeedFragment, clickHandler)

            // 리뷰 리스트 아이템 디바이더
            val rcList = binding.rcList
            // If the divider drawable cannot be loaded, no decoration is added and the list has no
            // dividers.
            ContextCompat.getDrawable(rcList.context, R.drawable.shape_line_rv_divider)?.let { drawable ->
                val decoration = SpacingItemDecoration(rcList.context)
                decoration.setDrawable(drawable)
                rcList.addItemDecoration(decoration)
            }

            _binding?.rcList?.run {
                itemAnimator = getFeedListDefaultItemAnimation()
                // withLoadStateFooter wraps the adapter in a ConcatAdapter. As a result,
                // rcList.adapter is not listAdapter, and its itemCount includes the footer row.
                adapter = listAdapter.withLoadStateFooter(
                    footer = Review3LoadStateAdapter()
                )
            }

            // topic 설정 등록
            val canUseTopics = StringUtils.isNotNullEmpty(homeFeedShareInfo?.topics)
                    && ((!homeFeedShareInfo!!.initIsBanned
                            && homeFeedShareInfo!!.initIsAccessible
                            && !homeFeedShareInfo!!.initIsReported)
                            || homeFeedShareInfo!!.isMine)
            // Topics are shown only when the topic list is non-empty and the owner is either
            // unrestricted (not banned, accessible, not reported) or viewing their own profile.
            // For example, a banned owner on their own profile still gets the strip.
            if (canUseTopics) {
                binding.svScrollTopic.isVisible = true
                // Removing the listener first keeps at most one registration of the same listener
                // on the list.
                binding.rcList.removeOnScrollListener(stickyHideAndShowListener)
                binding.rcList.addOnScrollListener(stickyHideAndShowListener)

                // The tabs below are built from viewModel.topics after setInitTopics, not from the
                // raw profile list.
                viewModel.setInitTopics(homeFeedShareInfo!!.topics!!, homeFeedShareInfo!!.topicPrefix)
                val topics = viewModel.topics
                val count = topics.size
                // Each topic gets its own tab binding, holding the topic data, its index and the
                // shared click handler. The result is a list of index-to-binding pairs.
                topics.mapIndexed { index, topic ->
                    ReviewTopicBinding.inflate(
                        LayoutInflater.from(requireContext())
                    ).also { itemBinding ->
                        itemBinding.data = topic
                        itemBinding.position = index
                        itemBinding.clickHandler = clickHandler
                    }.let { itemBinding -> index to itemBinding }
                }.apply {
                    // The first tab gets an edge margin at its start, the last tab at its end, and
                    // every gap between tabs is innerMargin on both sides, for 12dp in total. With
                    // a single tab, the index-0 branch wins, so its end margin is innerMargin.
                    val edgeMargin = edgeMarginLazy
                    val innerMargin = innerMarginLazy
                    for ((index, tabBinding) in this) {
                        tabViews[index] = tabBinding
                        // The tab is inflated without a parent, so it has no layout params until
                        // addView gives it the LinearLayout defaults. That is why the cast on the
                        // next line comes after this call.
                        binding.llScrollTopic.addView(tabBinding.root)
                        val lp = tabBinding.root.layoutParams as? LinearLayout.LayoutParams ?: throw IllegalAccessException("Parent 가 RecyclerView가 아니에요.")
                        if (index == 0) {
                            lp.marginStart = edgeMargin
                            lp.marginEnd = innerMargin
                        } else if (index == count - 1) {
                            lp.marginStart = innerMargin
                            lp.marginEnd = edgeMargin
                        } else {
                            lp.marginStart = innerMargin
                            lp.marginEnd = innerMargin
                        }
                    }
                }
                // 토픽 스크롤 위치 저장
                binding.svScrollTopic.setOnScrollChangeListener { _, offset, _, _, _ ->
                    if (offset >= 0) {
                        topicCenterOffset = offset
                    }
                }
            } else {
                // With the strip hidden, the sticky listener is never registered on the list.
                binding.svScrollTopic.isVisible = false
            }

            binding.rcList.setOnStateScrollListener()

            binding.rcList.setOnVideoPauseAndPlayScrollListener(this, viewModel.viewModelScope, false)

            binding.rcList.setOnVideoReleaseScrollListener(false)

            // Profile fields are copied into the view model. emptyReviewMessage is overwritten
            // only when the profile supplies one, so otherwise the view model keeps its own value.
            homeFeedShareInfo?.let {
                // homeFeedShareInfo 값을 viewModel 에 설정
                viewModel.mId = it.mId
                viewModel.isMine = it.isMine
                viewModel.topicPrefix = it.topicPrefix
                viewModel.userName = it.userName
                viewModel.profileImageUri = it.profileImageUri
                it.emptyReviewMessage?.let { m ->
                    viewModel.emptyReviewMessage = m
                }
            }

            // 화면의 높이
            val context = binding.root.context
            // The full screen height, in pixels, is used as the touch zone height.
            viewModel.setTouchZoneHeight(ScreenUtil.getScreenHeight(context))

            // 초기 상태(금지, 신고, 접근 가능) 설정
            viewModel.viewModelScope.launch {
                homeFeedShareInfo?.let {
                    viewModel.setIsBanned(it.initIsBanned)
                    viewModel.setIsReported(it.initIsReported)
                    viewModel.setIsAccessible(it.initIsAccessible)
                }
            }

            binding.viewModel = viewModel

            // These collectors run in the fragment's lifecycleScope, so they end with this
            // fragment, not the viewModel. They start only once, inside the first-creation block.
            lifecycleScope.launch { RefreshObserverJob() }

            // Each observer is started in its own coroutine, so one observe() that suspends does
            // not hold up the others.
            lifecycleScope.launch { FeedListObserver(this@ChannelHomeFeedFragment).observe() }

            lifecycleScope.launch { ReviewCountObserver(this@ChannelHomeFeedFragment).observe() }

            lifecycleScope.launch { LoadStateObserver(this@ChannelHomeFeedFragment).observe() }
        }

        // Runs on every onCreateView, including reuse, so data binding and video handling follow
        // the current view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycle.addObserver(lifecycleForVideo)

        _binding?.let {
            // Swaps the top-button listener so that a reused RecyclerView does not gain one more
            // listener on each view recreation.
            topButtonScrollListener?.let { old -> it.rcList.removeOnScrollListener(old) }
            topButtonScrollListener = ScrollButtonListener(it.btTop, 100, false)
            it.rcList.addOnScrollListener(topButtonScrollListener!!)
            // Resets the sticky listener's accumulated scroll before jumping to the top, so its
            // state matches the new position. It then asks the profile to expand its sticky tab.
            it.btTop.setOnClickListener(DebouncedClickListener {
                stickyHideAndShowListener.forceResetTotalScroll()
                binding.rcList.scrollToPosition(0)
                homeFeedShareInfo?.forceUpdateMineProfileI?.setExpandStickyTab()
            })
        }

        return binding.root
    }

    /**
     * Keeps adapter entries whose review seq is a key in the update manager's map, in adapter
     * order. For example, with keys {A, C} and items [A, B, C, D], the result is [A, C]. Entries
     * that are not feed models drop out, because their safe cast yields null.
     */
    private fun collectRecentReviewSeqs(): List<String> {
        val updatedSeqs = ReviewBackStackUpdateMgr.feedInfoMap.keys.toList()
        return listAdapter.allItems.asSequence().filter {
            (it.second as? Review3FeedUiModel)?.data?.reviewSeq in updatedSeqs
        }.map {
            (it.second as Review3FeedUiModel).data.reviewSeq
        }.toList()
    }

    private fun updateRecentReviewSeqs(list: List<String>) {
        recentReviewSeqs.clear()
        recentReviewSeqs.addAll(list)
    }

    /**
     * Only the video observer is detached here. The binding and adapter remain for reuse.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewLifecycleOwner.lifecycle.removeObserver(lifecycleForVideo)
    }

    override fun onResume() {
        super.onResume()
        TraceLogger.addTrace(this::class.java.simpleName)
        // When the list holds fewer than 3 items (counting listAdapter only, without the footer),
        // the profile's sticky tab is expanded.
        if (_binding != null && listAdapter.itemCount < 3) {
            homeFeedShareInfo?.forceUpdateMineProfileI?.setExpandStickyTab()
        }
        // Each result branch returns after it is handled, so keys checked further down are not
        // read on this pass. Here, after a forced refresh request, the list refreshes after 300
        // ms, and the snapshot is taken now, from the items present before that refresh.
        getCurrentStackSavedSateValueAndRemoveKey<Boolean>("RETURN_KEY_IS_FORCE_REFRESH_1")?.let {
            if (it) {
                viewModel.viewModelScope.delayLaunch(delay = 300L) {
                    listAdapter.refresh()
                }
                updateRecentReviewSeqs(collectRecentReviewSeqs())
                return
            }
        }

        // A deleted review is removed from the local list and recorded as deleted for this
        // channel's mId, so other screens can see it.
        getCurrentStackSavedSateValueAndRemoveKey<String>("RETURN_KEY_IS_REVIEW_DELETE")?.let {
            if (StringUtils.isNotNullEmpty(it)) {
                // 리뷰 삭제가 발생했을 경우 (리스트에서 삭제)
                doRemoveFeedOnLocal(listAdapter, viewModel, it)

                ReviewBackStackUpdateMgr.addFeedInfo(it, viewModel.mId, isDeleted = true)

                updateRecentReviewSeqs(collectRecentReviewSeqs())

                return
            }
        }

        // 임시저장 삭제, 임시저장 등록 완료
        val isTempCompleted = getCurrentStackSavedSateValueAndRemoveKey<Boolean>("RETURN_KEY_IS_TEMPORARY_COMPLETED")
        val isTempDeleted = getCurrentStackSavedSateValueAndRemoveKey<Boolean>("RETURN_KEY_IS_TEMPORARY_DELETE")
        // Both temporary-save keys are read before this test, so both are consumed on the same
        // pass.
        if (isTempCompleted == true || isTempDeleted == true) {
            val currentTopic = viewModel.getCurrentTopic()
            // On the ALL topic, the current items minus temporary ones become the backing data,
            // and doRefreshAll reloads the list. pendingAction then scrolls to the top once
            // invokeAfterLoadingJob runs.
            if (currentTopic != null && currentTopic.topic.chipType == Review3ChipType.ALL) {
                viewModel.backingDataSet = listAdapter.allItems.filter {
                    getFeedUiModel(it.second)?.data?.isTemporary != true
                }.map {
                    it.second
                }.toList()

                stickyHideAndShowListener.forceResetTotalScroll()
                homeFeedShareInfo?.forceUpdateMineProfileI?.setCollapseStickyTab()

                pendingAction = { _binding?.rcList?.scrollToPosition(0) }
                viewModel.doRefreshAll()
            } else if (currentTopic != null && resetToFirstTopic()) {
                stickyHideAndShowListener.forceResetTotalScroll()
                homeFeedShareInfo?.forceUpdateMineProfileI?.setCollapseStickyTab()

                pendingAction = { _binding?.rcList?.scrollToPosition(0) }
                listAdapter.refresh()
            }
            return
        }

        // 작성 완료 후 갱신
        if (getCurrentStackSavedSateValueAndRemoveKey<Boolean>("RETURN_KEY_IS_WRITTEN_COMPLETED") == true) {
            // After 300 ms, delayRefresh refreshes the list and then waits its own delay before
            // scrolling to the top.
            viewModel.viewModelScope.delayLaunch(delay = 300L) {
                delayRefresh()
            }
            updateRecentReviewSeqs(collectRecentReviewSeqs())
            return
        }

        // 등록 및 수정 처리
        getCurrentStackSavedSateValueAndRemoveKey<Review3WriteAndEditCallBackData?>("review3RegisterBundle")?.let { bundle ->
            when (bundle.type) {
                // A new review adds 1 to the profile's review count and refreshes immediately,
                // without the 300 ms wait.
                Type.Write -> {
                    // 등록
                    homeFeedShareInfo?.forceUpdateMineProfileI?.addReviewCount(1L)
                    delayRefresh()
                }
                // An edit reloads only that one feed and records it as edited. Without a review
                // seq, nothing happens.
                Type.Edit -> {
                    // 수정
                    (bundle.reviewSeq)?.let { orgReviewSeq ->
                        updateOneFeedFromApi(orgReviewSeq)
                        ReviewBackStackUpdateMgr.addFeedInfo(orgReviewSeq, viewModel.mId, isEdited = true)
                    }
                }
                else -> {
                    /* ignore */
                }
            }
            // Runs for every bundle type, including ones that are ignored.
            updateRecentReviewSeqs(collectRecentReviewSeqs())
            return
        }

        // Right after a successful login, the changed-feed result is not read on this pass, and
        // the flag is cleared.
        if (loginSucceeded) {
            loginSucceeded = false
        } else {
            getCurrentStackSavedSateValueAndRemoveKey<Review3FeedChangeResult?>("RETURN_KEY_CHANGED_FEED"
            )?.run {
                // Checked in order: ban, then user report, then deletion, then a plain feed
                // update. Only the first matching case is applied.
                if (isBanned == true) {
                    // 리뷰 정지(활동 제한)
                    homeFeedShareInfo?.forceUpdateMineProfileI?.updateForBan()
                } else if (isUserReported == true) {
                    // 사용자 신고
                    homeFeedShareInfo?.forceUpdateMineProfileI?.updateForUserReported()
                } else if (isDeleted == true) {
                    // 삭제가 발생
                    doRemoveFeedOnLocal(listAdapter, viewModel, reviewSeq)
                } else {
                    // 피드단위 업데이트
                    updateOneFeedFromApi(reviewSeq)
                    ReviewBackStackUpdateMgr.addFeedInfo(reviewSeq, viewModel.mId, isEdited = true)
                }
                updateRecentReviewSeqs(collectRecentReviewSeqs())
                return
            }
        }

        // 개수와 순서가 모두 같지 않으면 갱신
        collectRecentReviewSeqs().apply {
            // Refreshes when the current list is non-empty and differs from the snapshot in length
            // or in any position. For example, [A, C] against [C, A] refreshes. An empty current
            // list never refreshes, but it still clears the snapshot below.
            if (this.isNotEmpty() && (
                        recentReviewSeqs.size != this.size ||
                        recentReviewSeqs.zip(this).any { (i, seq) -> i != seq }
                    )
                ) {
                delayRefresh()
            }

            updateRecentReviewSeqs(this)
        }
    }

    /**
     * The guard reads rcList.adapter, the ConcatAdapter, so its count includes the footer. Each
     * feed's isMine becomes true only when its mId equals loginMID, and a null loginMID sets false
     * for any feed whose mId is non-null.
     */
    override fun updateIsMineValueInList(loginMID: String?) {
        // 리뷰 리스트가 갱신 상태인지 확인..
        if (binding.rcList.adapter != null && binding.rcList.adapter!!.itemCount > 0) {
            listAdapter.allItems.map {
                it.second
            }.filterIsInstance<Review3FeedUiModel>().forEach {
                it.data.isMine = (it.data.mId == loginMID)
            }
        }
        syncRecentlyUpdatedReviewSeqList()
    }

    override fun syncRecentlyUpdatedReviewSeqList() {
        updateRecentReviewSeqs(collectRecentReviewSeqs())
    }

    /**
     * Returns early only when the image is null and the name is null or empty. For example, a null
     * image with the name "x" still proceeds, and it stores an empty image URI.
     */
    override fun updateProfileImageAndUserName(profileImageUri: String?, userName: String?) {
        if (null == profileImageUri) {
            if (userName.isNullOrEmpty()) {
                return
            }
        }

        // 리뷰 리스트가 갱신 상태인지 확인..
        if (_binding != null) {
            if (binding.rcList.adapter != null && binding.rcList.adapter!!.itemCount > 0) {
                // Null values are stored as empty strings, both in the view model and in every
                // feed item below.
                viewModel.userName = userName ?: ""
                viewModel.profileImageUri = profileImageUri ?: ""

                // Items are updated on the main thread.
                viewModel.viewModelScope.launch {
                    listAdapter.allItems.map {
                        it.second
                    }.filterIsInstance<Review3FeedUiModel>().forEach {
                        it.data.userName = userName ?: ""
                        it.data.profileImageUri = profileImageUri ?: ""
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Takes no arguments. The profile state must be supplied afterwards through
         * setHomeFeedShareInfo.
         */
        fun create(): ChannelHomeFeedFragment {
            return ChannelHomeFeedFragment()
        }
    }

    /**
     * An inner class, so it reads the fragment's viewModel, listAdapter, binding and loginLauncher
     * directly.
     */
    inner class FeedItemClickHandler : Review3FeedListItemClickHandlerI, Review3FeedItemClickProt, Review3TopicClickHandlerI {

        /**
         * Returns null when no topic is selected. Otherwise it collects feed items with non-empty
         * reviewImages and wraps a copy() of each item's data in a new model, so the preview does
         * not work on the list's own model objects. It needs homeFeedShareInfo to be non-null.
         */
        internal fun getPreviewRequestParams(feed: Review3FeedUiModel, position: Int): ReviewPreviewIntentParams? {
            val topic = viewModel.getCurrentTopic()?.topic ?: return null
            val feeds = listAdapter.allItems.filter {
                val second = it.second
                second is Review3FeedUiModel && StringUtils.isNotNullEmpty(second.data.reviewImages)
            }.map {
                it.second as Review3FeedUiModel
            }.map {
                Review3FeedUiModel(it.data.copy(), it.isExpandContents, it.topicPrefix)
            }
            val reviewReportType = homeFeedShareInfo!!.reviewReportType
            return ReviewPreviewIntentParams(feed, reviewReportType, topic, feeds, position)
        }

        /**
         * Profile clicks do nothing on this screen.
         */
        override fun onClickFeedProfile(model: Review3FeedUiModel?) {
        }

        override fun onClickOgTag(ogTagInfo: OgTagInfo) {
            this@ChannelHomeFeedFragment.showOgTagWebView(requireContext(), ogTagInfo)
        }

        /**
         * Hands the detail request, a progress toggle bound to the visible holder, an error toast
         * and navigation to detail over to ReviewPreLoadMgr.doPrevCall. If the item is off screen,
         * the holder is null and the toggle does nothing.
         */
        override fun onClickFeedDetail(model: Review3FeedUiModel?) {
            val feed = model ?: return
            val vh = getMediaVh(feed.data.reviewSeq)
            ReviewPreLoadMgr.doPrevCall(
                "Review3FeedDetailFragment",
                { repository -> repository.reqSyncFeedDetail(feed.data.reviewSeq) },
                FullFeedProgressToggle(vh),
                { ShowFeedErrorToast(this@ChannelHomeFeedFragment) },
                { NavigateToDetailAction(this@ChannelHomeFeedFragment, feed) }
            )
        }

        override fun onClickFeedDeal(model: Review3FeedUiModel?) {
            val feed = model ?: return
            this@ChannelHomeFeedFragment.showDeal(feed)
        }

        override fun onClickFeedOptions(model: Review3FeedUiModel?) {
            val feed = model ?: return
            // FeedOptionsAction runs only when the user is already logged in. Otherwise
            // loginLauncher starts login, and its callback reports the result.
            startLoginViewIfNotLogin(requireContext(), loginLauncher, whenIfLogin = FeedOptionsAction(feed, this@ChannelHomeFeedFragment))
        }

        override fun onClickFeedMedia(model: Review3FeedUiModel?, position: Int) {
            val feed = model ?: return
            // Stops the fling so that list positions stay fixed while the preview list is built.
            binding.rcList.stopScroll()

            // The list is built on the main thread, where the adapter items are read.
            viewModel.viewModelScope.launch {
                MediaPreviewCoroutine(this@ChannelHomeFeedFragment, this@FeedItemClickHandler, feed, position).run()
            }
        }

        override fun onClickFeedWish(model: Review3FeedUiModel?) {
            val feed = model ?: return
            startLoginViewIfNotLogin(requireContext(), loginLauncher, whenIfLogin = FeedWishAction(feed, this@ChannelHomeFeedFragment))
        }

        override fun onClickFeedHelpful(model: Review3FeedUiModel?) {
            val feed = model ?: return
            startLoginViewIfNotLogin(requireContext(), loginLauncher, whenIfLogin = HelpfulClickAction(feed, this@ChannelHomeFeedFragment))
        }

        /**
         * Same flow as onClickFeedDetail, except that the progress shown on the holder is the
         * reply progress.
         */
        override fun onClickReply(model: Review3FeedUiModel?) {
            val feed = model ?: return
            val vh = getMediaVh(feed.data.reviewSeq)
            ReviewPreLoadMgr.doPrevCall(
                "Review3FeedDetailFragment",
                { repository -> repository.reqSyncFeedDetail(feed.data.reviewSeq) },
                FeedReplyProgressToggle(vh),
                { ShowFeedErrorToast(this@ChannelHomeFeedFragment) },
                { NavigateToDetailAction(this@ChannelHomeFeedFragment, feed) }
            )
        }

        override fun onClickFeedShare(model: Review3FeedUiModel?) {
            val feed = model ?: return
            // Own feeds get a different share title. The link comes from the feed's
            // linkShareReview value.
            val title = if (feed.data.isMine) "나의 피드 공유" else "피드 공유"
            val url = feed.data.linkShareReview.value

            this@ChannelHomeFeedFragment.startShareFeed(title, url)
        }

        override fun onClickFeedModify(model: Review3FeedUiModel?) {
            val feed = model ?: return
            // runCatching swallows the exception that navigate throws when the action is not valid
            // from the current destination, so the click simply does nothing.
            runCatching {
                findNavController().navigate(
                    ChannelHomeDirections.actionChannelHomeToReviewWrite(
                        Type.Edit,
                        feed.data.reviewSeq
                    )
                )
            }
        }

        /**
         * A temporary feed opens the write screen by its orderOptionNo alone, without Type.Edit or
         * a review seq.
         */
        override fun onClickTemporaryFeedModify(model: Review3FeedUiModel?) {
            val feed = model ?: return
            runCatching {
                findNavController().navigate(
                    ChannelHomeDirections.actionChannelHomeToReviewWrite(
                        id = feed.data.orderOptionNo
                    )
                )
            }
        }

        override fun onClickTopic(topic: Review3TopicStateItem, selectedPosition: Int, isFromEdit: Boolean) {
            val topicItem = topic
            val position = selectedPosition
            val needRefresh = isFromEdit
            // topic이 다른 경우에만 동작
            val currentTopic = viewModel.getCurrentTopic()
            // Acts only when no topic is selected yet or the clicked topic differs, so clicking
            // the current tab does nothing. The list is refreshed here only when isFromEdit is
            // true.
            if (null == currentTopic
                || !Review3Topic.isSame(currentTopic.topic, topicItem.topic)) {
                viewModel.setCurrentTopic(topicItem)
                binding.svScrollTopic.moveToCenterPosition(position)
                updateTopicSelection(position)
                if (needRefresh) {
                    viewModel.viewModelScope.launch {
                        listAdapter.refresh()
                    }
                }
            }
        }
    }

    private class MediaPreviewCoroutine(
            private val fragment: ChannelHomeFeedFragment,
            private val handler: FeedItemClickHandler,
            private val model: Review3FeedUiModel,
            private val index: Int) {
        suspend fun run() {
            // Stops here if no profile state exists.
            fragment.homeFeedShareInfo ?: return
            val requestParams = handler.getPreviewRequestParams(model, index)
            if (requestParams != null) {
                // The params are stored under their hashCode, and the same hash is passed to the
                // preview destination as its key to read them back.
                ReviewPreviewStore.set(requestParams.hashCode(), requestParams)
                // Navigation is forced onto the main dispatcher, and runCatching drops navigation
                // errors.
                withContext(Dispatchers.Main) {
                    runCatching { fragment.findNavController().navigate(ChannelHomeDirections.actionChannelHomeToPreview(requestParams.hashCode(), fromWhere = FromWhere.CHANNEL_HOME_FEED)) }
                }
            }
        }
    }

    /**
     * Maps true to showing the full-feed progress and false to hiding it. With a null holder, both
     * calls do nothing.
     */
    private class FullFeedProgressToggle(private val vh: Review3FeedListItemForHorizontalMedialTypeVH?) : (Boolean) -> Unit {
        override fun invoke(on: Boolean) {
            if (on) {
                vh?.individualNetStateUi?.showFullFeedProgress()
            } else {
                vh?.individualNetStateUi?.hideFullFeedProgress()
            }
        }
    }

    /**
     * Same as FullFeedProgressToggle, but it drives the reply progress indicator.
     */
    private class FeedReplyProgressToggle(private val vh: Review3FeedListItemForHorizontalMedialTypeVH?) : (Boolean) -> Unit {
        override fun invoke(on: Boolean) {
            if (on) {
                vh?.individualNetStateUi?.showFeedReplyProgress()
            } else {
                vh?.individualNetStateUi?.hideFeedReplyProgress()
            }
        }
    }

    private class FeedWishAction(private val model: Review3FeedUiModel, private val fragment: ChannelHomeFeedFragment) : () -> Unit {
        override fun invoke() {
            // Stopping the scroll keeps the holder found next bound to this feed while the
            // progress shows.
            fragment.binding.rcList.stopScroll()
            val vh = fragment.getMediaVh(model.data.reviewSeq)
            fragment.netFeedWish(model,true) { on ->
                if (on) {
                    vh?.individualNetStateUi?.showFeedWishProgress()
                } else {
                    vh?.individualNetStateUi?.hideFeedWishProgress()
                }
            }
        }
    }

    private class HelpfulClickAction(private val model: Review3FeedUiModel, private val fragment: ChannelHomeFeedFragment) : () -> Unit {
        override fun invoke() {
            fragment.binding.rcList.stopScroll()
            val vh = fragment.getMediaVh(model.data.reviewSeq)
            // On completion, the profile's helpful count changes by +1 when the result is true and
            // by -1 when it is false. This requires homeFeedShareInfo with !!.
            fragment.netHelpful(feed = model, isAddBackStackUpdater = true, onCompletedHelp = { on ->
                fragment.homeFeedShareInfo!!.forceUpdateMineProfileI.addHelpfulCount(if (on) 1L else -1L)
            }, showProgressCallback = { on ->
                if (on) {
                    vh?.individualNetStateUi?.showFeedHelpfulProgress()
                } else {
                    vh?.individualNetStateUi?.hideFeedHelpfulProgress()
                }
            })
        }
    }

    private class FeedOptionsAction(private val model: Review3FeedUiModel, private val fragment: ChannelHomeFeedFragment) : () -> Unit {
        override fun invoke() {
            // Returns when no profile exists. After that, reviewReportType must be non-null, or
            // the !! below throws.
            fragment.homeFeedShareInfo ?: return

            val vh = fragment.getMediaVh(model.data.reviewSeq)

            val profileForUpdate = fragment.homeFeedShareInfo!!
            val reportType = profileForUpdate.reviewReportType!!

            // Edit navigates with fromType NAV_FRAGMENT. Removal looks the holder up again at
            // click time, records the deletion under the feed's own mId, and lowers the review
            // count by 1; it passes isAddBackStackUpdater as false and records the deletion
            // itself. Ban and user-report results update the profile.
            with(fragment) { showFeedOptions(model, reportType, modifyCallback = {
                        runCatching { fragment.findNavController().navigate(ChannelHomeDirections.actionChannelHomeToReviewWrite(Type.Edit, model.data.reviewSeq, fromType = FromType.NAV_FRAGMENT)) }
                    }, removeCallback = {
                        val vh = fragment.getMediaVh(model.data.reviewSeq)
                        showRemoveFeedNotiDialog(feed = model, isAddBackStackUpdater = false, onCompletedRemove = {
                            ReviewBackStackUpdateMgr.addFeedInfo(
                                    model.data.reviewSeq,
                                    model.data.mId,
                                    isDeleted = true
                            )
                            fragment.homeFeedShareInfo!!.forceUpdateMineProfileI.addReviewCount(-1L)
                        }, showProgressCallback = { on ->
                            if (on) {
                                vh?.individualNetStateUi?.showFullFeedProgress()
                            } else {
                                vh?.individualNetStateUi?.hideFullFeedProgress()
                            }
                        })
                    }, onCompletedBan = {
                fragment.homeFeedShareInfo!!.forceUpdateMineProfileI.updateForBan()
            }, onCompletedUserReported = {
                fragment.homeFeedShareInfo!!.forceUpdateMineProfileI.updateForUserReported()
            }, isUpdateLocalForBan = false, showProgressCallback = { on ->
                if (on) {
                    vh?.individualNetStateUi?.showFullFeedProgress()
                } else {
                    vh?.individualNetStateUi?.hideFullFeedProgress()
                }
            }) }
        }
    }

    /**
     * Returns true only when both a current and a first topic exist and they differ. It then
     * scrolls the strip fully left and selects tab 0, but it does not refresh; callers do that.
     */
    internal fun resetToFirstTopic(): Boolean {
        val currentTopic = viewModel.getCurrentTopic()
        val firstTopic = viewModel.getFirstTopic()
        if (
            null != firstTopic
            && null != currentTopic
            && !Review3Topic.isSame(currentTopic.topic, firstTopic.topic)
        ) {
            binding.svScrollTopic.fullScroll(View.FOCUS_LEFT)
            viewModel.setCurrentTopic(firstTopic)
            updateTopicSelection(0)
            return true
        }
        return false
    }

    /**
     * Marks only the tab whose index equals position as selected. Reassigning data makes the
     * generated binding re-evaluate its expressions. Tabs with null data are skipped.
     */
    private fun updateTopicSelection(position: Int) {
        tabViews.entries.forEach { holder ->
            holder.value.data?.let {
                it.isSelected = (holder.key == position)
                holder.value.data = it
            }
        }
    }
}

/**
 * Scrolls the strip so the tab at position (a child of the strip's single LinearLayout) sits in
 * the middle.
 */
private fun HorizontalScrollView.moveToCenterPosition(position: Int) {
    // Returns when no tab exists at that position.
    val tab = (getChildAt(0) as? ViewGroup)?.getChildAt(position) ?: return
    // For example, a tab with left 400 and width 120 in a 360-wide strip scrolls to 400 + 60 - 180
    // = 280. smoothScrollTo clamps the value to the scrollable range.
    smoothScrollTo(tab.left + tab.width / 2 - width / 2, 0)
}
