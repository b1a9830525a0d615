/*
 * Shows a user's channel home: a profile header with a collapsing app bar, and a pager with a feed
 * tab and an optional store tab. Profile data comes from a preload cache or from network
 * coroutines that run in the view model's scope, and a collected flow pushes it into
 * refreshProfileUi and refreshTabUi. The view binding is kept across view re-creation and released
 * only in onDestroy, so code that touches the view checks _binding first. Login-dependent clicks
 * record a JobAfterLogin, start login through loginLauncher, and replay the job afterwards.
 * onPause and onResume use ReviewBackStackUpdateMgr, keyed by pageTag, to detect login, follow,
 * ban and report changes made on other screens.
 */
package com.renrito.review3.home

import android.app.Activity
import com.renrito.review3.common.getCurrentStackSavedSateValueAndRemoveKey
import app.review.ui.ChannelHomeFragmentArgs
import app.review.ui.HomePagerAdapter
import app.review.ui.Review3ChannelHomeViewModel
import app.review.ui.StoreListAdapter
import app.util5.StringUtils
import com.renrito.review3.common.Review3UserWritableProduct
import network2.Result
import toast.toast
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renrito.network.parse.ParseNPLink
import com.renrito.review3.common.CommonLogProt
import com.renrito.review3.common.FromType
import com.renrito.review3.common.JobAfterLogin
import com.renrito.review3.common.MarketingChannel
import com.renrito.review3.common.Review3BadgeLayoutProt
import com.renrito.review3.common.Review3BottomDialogProt
import com.renrito.review3.common.Review3ChoiceItem
import com.renrito.review3.common.Review3CommonFragmentViewProt
import com.renrito.review3.common.Review3CommonNetErrorProt
import com.renrito.review3.common.Review3HeaderBarClickHandlerBackTypeI
import com.renrito.review3.common.Review3LoginProt
import com.renrito.review3.common.Review3ProfileClickHandlerI
import com.renrito.review3.common.Review3ProfileData
import com.renrito.review3.common.Review3ProfileStoreItemClickHandlerI
import com.renrito.review3.common.ReviewBackStackUpdateMgr
import com.renrito.review3.common.ReviewLoginActivityResultCallback
import com.renrito.review3.common.ReviewPreLoadMgr
import com.renrito.review3.common.ui.dialog.writeable.Review3WritableReviewBottomDialog
import com.renrito.review3.common.ui.feed.Review3FeedItemClickProt
import com.renrito.review3.common.ui.feed.Review3MediaVideoPlayManager
import com.renrito.review3.follow.Review3FollowFragment
import com.renrito.review3.follow.Type
import com.renrito.review3.modifyprofile.Review3SetupUserProfileSaveData
import com.renrito.review3.modifyprofile.model.Review3SetupProfileArgs
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore
import app.databinding3.Review3ChannelHomeBinding
import app.event2.EventNavigator
import app.util5.doFadeInAnim
import extension.getCurrentStackSavedSateValue
import extension.removeCurrentStackSavedStateValue
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import trace.TraceLogger
import app.ad.id.showCommonPopUpDialog
import app.login.AppSession
import app.review.profile.ReviewProfileState
import app.review.profile.StoreSearchState
import toast.toastInfoIcon
import util.getLineFeedCharacter
import app.util4.getScreenWidth

/**
 * 사용자 > 채널  _채널 홈
 */
@AndroidEntryPoint
class Review3ChannelHomeFragment : Fragment(),
    Review3CommonFragmentViewProt, Review3BottomDialogProt,
    Review3BadgeLayoutProt, Review3CommonNetErrorProt,
    Review3LoginProt, CommonLogProt {

    companion object {
        /**
         * Key under which ReviewPreLoadMgr may hold a ready Review3ProfileData; onResume reads it
         * on the first resume only.
         */
        const val PRE_LOAD_KEY = "Review3ChannelHomeFragment"

        const val NOT_FOUND_MEDIA = -99F

        /** Static form of the tab titles' configuration (CallbackAdapter.onConfigureTab). */
        @JvmStatic
        fun configureTab(fragment: Review3ChannelHomeFragment, tab1Title: String?, tab2Title: String?, tab: TabLayout.Tab, position: Int) {
            // A null title falls back to the fragment's default feed or store title before
            // delegating to the instance method.
            fragment.configureTab(tab1Title ?: fragment.feedTabTitle, tab2Title ?: fragment.storeTabTitle, tab, position)
        }
    }

    /**
     * Page code attached to the custom view and click logs sent from this fragment.
     */
    override val customLogPage: String
        get() = "302"

    internal var _binding: Review3ChannelHomeBinding? = null
    /**
     * Throws if read while _binding is null, so callbacks that can run after onDestroy guard with
     * _binding first.
     */
    internal val binding: Review3ChannelHomeBinding
        get() = _binding!!

    private var resumed = false

    internal val args: ChannelHomeFragmentArgs by navArgs()
    internal val viewModel: Review3ChannelHomeViewModel by lazy {
        // Scoped to this fragment, so it lives across view re-creation while the fragment stays on
        // the back stack.
        ViewModelProvider(this, ViewModelFactory(this))[Review3ChannelHomeViewModel::class.java]
    }

    private val openMyCategoryTab: Boolean by lazy {
        // True only when the navigation argument equals "TabMyCategory"; refreshTabUi then selects
        // pager index 1 instead of 0.
        args.defaultTab != null && args.defaultTab == "TabMyCategory"
    }
    val clickHandler: Review3ChannelHomeClickHandler by lazy {
        Review3ChannelHomeClickHandler()
    }

    internal val viewpagerAdapter: HomePagerAdapter by lazy {
        // Cast on first access and cached from then on.
        binding.vListPager.adapter as HomePagerAdapter
    }

    private val horizontalPadding: Int by lazy {
        // One third of the physical display width, rounded up; on a 1080px display this is 360,
        // leaving 720px for wrapping the introduction text.
        ceil(Resources.getSystem().displayMetrics.widthPixels / 3f).toInt()
    }

    /**
     * Single callback object handed to both tab states, so the feed and store pages report back
     * through the same instance.
     */
    internal val pageListener: ChannelHomeCallbacks = ChannelHomeCallbacks(this)


    internal val feedTabTitle = "내 피드"
    internal val storeTabTitle = "스토어"

    fun onBackPressed() {
        // Back on the first page acts like the header back button; on any other page it only
        // returns to the first tab.
        if (binding.vListPager.currentItem == 0) {
            clickHandler.onClickBack()
        } else {
            pageListener.moveToFirstTab()
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        // configureTab resets ignoreTabSelection, so the first selection after it is skipped and
        // only sets the flag; later selections send the event and custom click logs with the tab
        // title. An empty mId selects the my-channel log key and slot.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (!ignoreTabSelection) {
                ignoreTabSelection = true
            }
            else {
                val tabTitle = tab?.text?.toString() ?: ""
                sendEventLogTracking(
                    if (viewModel.mId.isEmpty()) myChannelLogKey else userChannelLogKey,
                    "피드영역_클릭",
                    "구분탭",
                    listOf(66 to tabTitle)
                )
                sendCustomClickLogTracking(slot = if (viewModel.mId.isEmpty()) "31" else "121", text = tabTitle)
            }
        }

    }

    /**
     * Runs for each tab whenever the mediator builds tabs. It removes the listener before adding
     * it again so only one copy stays registered, and it resets the flag so the selection that
     * attach triggers is not logged.
     */
    internal fun configureTab(
        tempTab1Title: String,
        tempTab2Title: String,
        tab: TabLayout.Tab,
        position: Int
    ) {
        ignoreTabSelection = false
        binding.tabs.removeOnTabSelectedListener(tabSelectedListener)
        binding.tabs.addOnTabSelectedListener(tabSelectedListener)
        // Only positions 0 and 1 have titles; any other position gets an empty label.
        tab.text = when (position) {
            0 -> {
                tempTab1Title
            }
            1 -> {
                tempTab2Title
            }
            else -> {
                ""
            }
        }
    }

    private var ignoreTabSelection = false

    private var tabMediator: TabLayoutMediator? = null

    /**
     * Offset 0 means the app bar is fully expanded, so the divider under the tabs is hidden. When
     * the absolute offset reaches totalScrollRange (for example -300 with a range of 300), the bar
     * is fully collapsed and the tabs switch background.
     */
    private fun updateTabBackground(appBarLayout: AppBarLayout, offsetY: Int) {
        _binding?.let {
            binding.vTabBottomLine.visibility = if (offsetY == 0) View.INVISIBLE else View.VISIBLE
            if (abs(offsetY) >= appBarLayout.totalScrollRange) {
                binding.tabs.setBackgroundResource(2131100513)
            } else {
                binding.tabs.setBackgroundResource(2131100512)
            }
        }
    }

    /**
     * Click callbacks for the header, profile, store list and feed items. The subclass adds the
     * lambdas that these callbacks reach through clickHandler.
     */
    open inner class ChannelHomeClickHandler : Review3HeaderBarClickHandlerBackTypeI,
        Review3ProfileClickHandlerI,
        Review3ProfileStoreItemClickHandlerI,
        Review3FeedItemClickProt {

        override fun onClickBack() {
            // If the screen was opened as a navigation destination, it pops the nav back stack.
            // Otherwise it finishes the host activity, unless that activity is already finishing
            // or destroyed.
            if (viewModel.fromType == FromType.NAV_FRAGMENT) {
                findNavController().popBackStack()
            } else {
                activity?.let {
                    if (it.isDestroyed || it.isFinishing) {
                        return
                    }
                    it.finish()
                }
            }
        }

        override fun onClickCreateFeed() {
            sendEventLogTracking(myChannelLogKey,
                "작성하기팝업_클릭",
                "작성하기",
                listOf(66 to "리뷰 작성하기")
            )
            sendCustomClickLogTracking(slot = "21", text = "리뷰 작성하기")

            // The writable-product lambda is passed in so that choosing a product in the dialog
            // navigates to review writing.
            Review3WritableReviewBottomDialog(
                this@Review3ChannelHomeFragment,
                viewModel,
                clickHandler.onSelectWritableProduct
            ).show()
        }

        override fun onClickDoFollowing() {
            // Stores the intent before the login check, so doJobAfterLogin can replay the follow
            // if login starts. When already logged in, it runs the property lambda, which clears
            // the job again.
            jobAfterLogin = JobAfterLogin(isClickFollowing = true)
            startLoginViewIfNotLogin(
                requireContext(),
                loginLauncher,
                whenIfLogin = { clickHandler.onClickDoFollowing.invoke() },
            )
        }

        override fun onClickReviewHomeModifySetting() {
            sendEventLogTracking(myChannelLogKey, "요약정보_클릭", "프로필설정")
            sendCustomClickLogTracking(slot = "11")

            // Nothing happens until profile data has loaded; the setup screen gets the marketing
            // channels, store list, user and messages taken from it.
            viewModel.profileData.value?.let {
                val args = Review3SetupProfileArgs(
                    it.marketingChannelList,
                    it.marketingChannelType,
                    it.recommendStoreList,
                    it.user,
                    it.addLinkMessage,
                    it.addStoreMessage
                )

                // Navigation errors, such as a destination missing from the current graph, are
                // swallowed.
                kotlin.runCatching {
                    findNavController().navigate(
                        ChannelHomeDirections.actionChannelHomeToSetupProfile(args)
                    )
                }
            }
        }

        override fun onClickReviewHomeOption() {
            // Same login gating as following: the options popup is replayed after a successful
            // login.
            jobAfterLogin = JobAfterLogin(isPopUpOptions = true)
            startLoginViewIfNotLogin(
                requireContext(),
                loginLauncher,
                whenIfLogin = { clickHandler.onClickMore.invoke() },
            )
        }

        override fun onClickExpandDescription() {
            binding.isExpandDescription = true
        }

        override fun onClickFollower() {
            // An empty mId marks the viewer's own channel, which selects the log key and slot. The
            // follow list gets that mId and a user name that defaults to empty.
            sendEventLogTracking(if (viewModel.mId.isEmpty()) myChannelLogKey else userChannelLogKey, "요약정보_클릭", "팔로워")
            sendCustomClickLogTracking(slot = if (viewModel.mId.isEmpty()) "12" else "111")
            kotlin.runCatching {
                findNavController().navigate(
                    ChannelHomeDirections.actionChannelHomeToFollowList(
                        viewModel.mId, viewModel.profileData.value?.user?.userName ?: "", Type.Follower
                    )
                )
            }
        }

        override fun onClickFollowing() {
            // Mirrors onClickFollower but opens the list in Following mode and uses different
            // slots.
            sendEventLogTracking(if (viewModel.mId.isEmpty()) myChannelLogKey else userChannelLogKey, "요약정보_클릭", "팔로잉")
            sendCustomClickLogTracking(slot = if (viewModel.mId.isEmpty()) "13" else "112")
            kotlin.runCatching {
                findNavController().navigate(
                    ChannelHomeDirections.actionChannelHomeToFollowList(
                        viewModel.mId, viewModel.profileData.value?.user?.userName ?: "", Type.Following
                    )
                )
            }
        }

        override fun onClickStoreItem(storeItem: Review3SearchStore) {
            // Items without a link do nothing; otherwise the link is converted and passed to
            // EventNavigator.
            storeItem.link?.let {
                EventNavigator.doEvent(requireActivity(), ParseNPLink.convertToLink(it))
            }
        }

        /**
         * Same handling as store items, for the marketing channel icons.
         */
        fun onClickSnsLinkItem(snsLinkItem: MarketingChannel) {
            snsLinkItem.link?.let {
                EventNavigator.doEvent(requireActivity(), ParseNPLink.convertToLink(it))
            }
        }

        fun onClickEnableAccessible() {
            // Shows a one-item choice sheet whose ids come from the list index, so the single
            // option gets id "C0"; only that id switches the profile's accessibility.
            this@Review3ChannelHomeFragment.showChoiceBottomDialog(
                ChannelHomeClickHandler::class.java.simpleName + "onClickEnableAccessible",
                "더보기",
                listOf("공개 채널로 전환").mapIndexed { index, s ->
                    Review3ChoiceItem("C${index}", s)
                }
            ) { choiceItem ->
                if (choiceItem.id == "C0") {
                    netSetProfileAccessibility()
                }
            }
        }

        protected fun doBanUser(isBan: Boolean) {
            // The ban request runs in the view model's scope, so it is not tied to the view's
            // lifecycle.
            viewModel.viewModelScope.launch {
                DoBanUserContinuation(this@Review3ChannelHomeFragment, isBan)
            }
        }

        protected fun doReportUser(reportType: String?, reportReason: String) {
            // The report request runs in the view model's scope with the chosen type and reason.
            viewModel.viewModelScope.launch {
                DoReportUserContinuation(this@Review3ChannelHomeFragment, reportType, reportReason)
            }
        }

        protected fun netSetProfileAccessibility() {
            // Called both from the choice sheet and from the my-channel options popup.
            viewModel.viewModelScope.launch {
                SetProfileAccessibilityContinuation(this@Review3ChannelHomeFragment)
            }
        }

        protected fun showDialogOnNoMoreAddFollowerError(
            fragment: Fragment,
            message: String,
            onConfirm: () -> Unit
        ) {
            // An empty server message is replaced with a default prompt that asks whether to
            // change the followed users.
            val popupMessage = message.ifEmpty {
                "지금은 더 이상 팔로우할 수 없습니다.\n팔로잉하는 유저를 변경하시겠어요?"
            }
            // The dismiss function is kept so onDestroy can close the popup. The yes action
            // carries onConfirm, which opens the following list.
            dismissPopup = fragment.showCommonPopUpDialog(
                popupMessage,
                "아니오",
                "네",
                { SendNoClickLogAction(this@Review3ChannelHomeFragment) },
                { SendYesClickLogAction(this@Review3ChannelHomeFragment, onConfirm) }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding survives view re-creation, so logging, inflation, adapters and the profile
        // flow collector are set up only once. A returning view only rebinds the new lifecycle
        // owner.
        if (_binding == null) {
            val pageType = if (viewModel.mId.isEmpty()) "나의채널홈" else "유저채널홈"
            sendViewLogTracking(pageType)
            sendCustomViewLogTracking(if (viewModel.mId.isEmpty()) "0" else "100")

            _binding = Review3ChannelHomeBinding.inflate(inflater, container, false)
            binding.vListPager.run {
                // Disables the pager's automatic state save, since the adapter is rebuilt from
                // profile data each time.
                isSaveEnabled = false
            }
            binding.clickHandler = clickHandler
            binding.viewModel = viewModel
            binding.lifecycleOwner = viewLifecycleOwner

            // Updates the tab divider and background as the app bar collapses.
            binding.vCollapsing.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                updateTabBackground(appBarLayout, offset)
            })

            binding.vProfile.listStore.adapter = StoreListAdapter(clickHandler)
            binding.vProfile.listSnsLinkIcon.adapter = ChannelHomeAdapter(clickHandler)

            viewModel.viewModelScope.launch {
                // collectLatest cancels unfinished handling when newer profile data arrives, and
                // the collector lives as long as the view model's scope.
                viewModel.profileAndUpdateInfo.collectLatest(ProfileUpdateCollector(this@Review3ChannelHomeFragment))
            }
        } else {
            binding.lifecycleOwner = viewLifecycleOwner
        }

        // Back-press interception is re-registered on every view creation.
        initInterceptBackPress(BackPressedFunction(this))

        return binding.root
    }

    override fun onDestroy() {
        // Closes any follow-limit popup left open.
        dismissPopup?.invoke()
        // Only the base stack instance clears the shared back-stack change records.
        if (viewModel.isBaseStack) {
            ReviewBackStackUpdateMgr.clear()
        }
        ReviewBackStackUpdateMgr.removeLoginState(pageTag)
        Review3MediaVideoPlayManager.releaseAll()

        if (_binding != null) {
            // Stops any nested scroll in progress before the binding is dropped here, since the
            // binding is deliberately kept past onDestroyView.
            binding.vCollapsing.stopNestedScroll()
            _binding = null
        }
        super.onDestroy()
    }

    // 로그아웃하거나 로그인이동할때 상태변경을 위해 onPause에서 플래그값 저장
    override fun onPause() {
        super.onPause()
        // Records the login state under this instance's tag, so onResume can tell whether it
        // changed while the screen was hidden.
        ReviewBackStackUpdateMgr.setLoginState(pageTag)
    }

    override fun onResume() {
        super.onResume()

        TraceLogger.addTrace(this::class.java.simpleName)

        // On the first resume, preloaded profile data is used if present. Otherwise it loads from
        // the network with finishOnError set, so a failed first load can close the screen.
        if (!resumed) {
            resumed = true
            val preData = ReviewPreLoadMgr.preLoadDataMap[PRE_LOAD_KEY]
            (preData as? Review3ProfileData)?.let {
                viewModel.viewModelScope.launch {
                    viewModel.setProfileData(it, false)
                }
            } ?: refreshData(false, true)
        } else {
            // Returning from profile setup: a changed store list gives forceReload false, an
            // unchanged one gives forceReload true.
            getCurrentStackSavedSateValueAndRemoveKey<Review3SetupUserProfileSaveData>("RETURN_KEY_SAVED_SETUP_PROFILE")?.let {
                val changedStoreList = it.isChangedStoreList
                refreshData(forceReload = !changedStoreList)
            } ?: run {
                // The login callback has already handled the refresh, so this resume only clears
                // the flag.
                if (returnedFromLogin) {
                    returnedFromLogin = false
                } else {
                    val followBundle =
                        getCurrentStackSavedSateValueAndRemoveKey<Review3FollowFragment.Review3FollowCallBackData>("review3FollowBundle")
                    followBundle?.let {
                        viewModel.viewModelScope.launch {
                            // Applies follower and following count changes reported by the follow
                            // list screen.
                            FollowCountsCoroutine(this@Review3ChannelHomeFragment, it)()
                        }
                    }

                    // After a login-state change it shows a notice. If the logged-in mid matches
                    // this channel, it reloads the profile and re-syncs recently updated reviews;
                    // otherwise it only updates the isMine flags in the lists. Both paths need an
                    // existing pager adapter.
                    if (ReviewBackStackUpdateMgr.isChangedLoginState(pageTag)) {
                        ReviewBackStackUpdateMgr.showNotiToast(this, true)
                        AppSession.myMid.takeIf {
                            it.isNotEmpty()
                        }?.let { mid ->
                            // 내 채널홈이면 다시 불러오고, 아니면 목록의 isMine 값만 갱신
                            if (mid == viewModel.mId) {
                                refreshData()
                                if (binding.vListPager.adapter != null) {
                                    pageListener.syncRecentlyUpdatedReviewSeqList()
                                }
                            }
                            else if (binding.vListPager.adapter != null) {
                                pageListener.updateIsMineValueInList(mid)
                            }
                        }
                    } else {
                        // A ban or report recorded for this user elsewhere triggers a reload.
                        if (ReviewBackStackUpdateMgr.getUserBanned(viewModel.mId) != null || ReviewBackStackUpdateMgr.getUserReported(
                                viewModel.mId
                            ) != null
                        ) {
                            refreshData()
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ReviewLoginActivityResultCallback(
            {
                // Cancelling login drops the pending job. The flag is set in every case, so the
                // next onResume skips its own change checks.
                if (it.resultCode != Activity.RESULT_OK) {
                    jobAfterLogin = null
                }
                returnedFromLogin = true
            }, { activityResult: ActivityResult, navigationTo: String? ->
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // A successful login reloads the profile, stores the new login state and shows
                    // a notice; any other result shows an info toast.
                    refreshData()
                    ReviewBackStackUpdateMgr.apply {
                        setLoginState(pageTag)
                        showNotiToast(this@Review3ChannelHomeFragment, true)
                    }
                } else this@Review3ChannelHomeFragment.toastInfoIcon("로그인시 이용 가능합니다.")
            }
        )
    )

    internal var dismissPopup: (() -> Unit)? = null
    internal var returnedFromLogin = false
    internal var jobAfterLogin: JobAfterLogin? = null

    /**
     * The instance's toString, so each fragment instance keys its own login-state entry.
     */
    private val pageTag = toString()

    internal fun refreshData(forceReload: Boolean = false, finishOnError: Boolean = false) {
        viewModel.viewModelScope.launch {
            // The network load runs in the view model's scope; forceReload and finishOnError go
            // straight to the coroutine.
            NetChannelHomeCoroutine(this@Review3ChannelHomeFragment, forceReload, finishOnError)()
        }
    }

    internal fun doJobAfterLogin() {
        // The job is cleared before it is replayed, so it runs once. The options popup takes
        // precedence when both flags are set.
        jobAfterLogin?.let {
            jobAfterLogin = null
            if (it.isPopUpOptions == true) {
                clickHandler.onClickReviewHomeOption()
            } else if (it.isClickFollowing == true) {
                clickHandler.onClickDoFollowing()
            }
        }
    }

    internal fun refreshProfileUi(profileData: Review3ProfileData?) {
        // Does nothing before data arrives or after the binding is released.
        if (profileData == null || _binding == null) {
            return
        }
        binding.name = viewModel.getUserNickName(profileData)
        val user = profileData.user
        // The badge is shown when the user is neither reported nor banned, or when the profile is
        // the viewer's own; a banned user's badge still shows on their own channel.
        val badge = if (!user.isUserReported && !user.isBanned || profileData.isMine) user.badge else null
        initProfileBadge(binding.vProfile.vBadgeLayout, badge, profileData.badgeViewInfo)

        val introduction = user.introduction ?: ""
        // Line breaks are inserted for the available width, which is the screen width minus
        // horizontalPadding.
        val description = binding.vProfile.tvIntroduction.getLineFeedCharacter(
            introduction,
            getScreenWidth(binding.root.context) - horizontalPadding
        ) ?: ""
        // The line count is the number of newlines plus one. Three newlines give four lines, which
        // shows expanded; four give five lines, which shows collapsed.
        binding.vProfile.tvIntroduction.text = description
        // 소개글이 4줄 이하면 펼친 상태로 표시
        binding.isExpandDescription = description.count { it == '\n' } + 1 <= 4

        (binding.vProfile.listStore.adapter as StoreListAdapter).submitList(profileData.recommendStoreList)
        (binding.vProfile.listSnsLinkIcon.adapter as ChannelHomeAdapter).submitList(profileData.marketingChannelList)
    }

    /**
     * Rebuilds the pager from profile data and returns early on null data or a released binding.
     */
    internal fun refreshTabUi(profileData: Review3ProfileData?) {
        if (profileData == null || _binding == null) {
            return
        }
        val user = profileData.user
        // The store tab needs a non-empty store list and a user who is neither banned nor
        // reported. A private profile shows it only to the owner.
        val showStoreTab = !(profileData.recommendStoreList.isEmpty() || user.isBanned ||
                !user.profileAccessible && !profileData.isMine || user.isUserReported)

        // Topics are hidden for banned users, and for private profiles viewed by someone else.
        val topics = if (!user.profileAccessible && !profileData.isMine || user.isBanned) {
            emptyList()
        } else {
            profileData.topics
        }
        // The feed state gets an empty mId on the viewer's own channel, matching the convention
        // that an empty mId means "mine".
        val feedTabData = ReviewProfileState(
            profileData.isMine,
            if (profileData.isMine) "" else user.mId,
            user.profileImageUri,
            user.userName,
            user.isBanned,
            user.isUserReported,
            user.profileAccessible,
            topics,
            profileData.topicPrefix,
            profileData.emptyReview,
            pageListener,
            profileData.reviewReportType
        )
        val storeTabData = StoreSearchState(profileData.recommendStoreList, pageListener)
        // The old mediator is detached before the adapter is replaced, so it stops driving the
        // tabs of the previous adapter.
        tabMediator?.detach()
        tabMediator = null
        // Passes showStoreTab to the adapter along with both tab states.
        binding.vListPager.adapter = HomePagerAdapter(this, feedTabData, storeTabData, showStoreTab)

        if (showStoreTab) {
            val vStickyTabs = binding.vStickyTabs
            vStickyTabs.doFadeInAnim {
                vStickyTabs.visibility = View.VISIBLE
            }
            // Server-provided tab titles win; null falls back to the default feed or store title.
            val tempTab1Title = profileData.feedTabMessage ?: feedTabTitle
            val tempTab2Title = profileData.storeTabMessage ?: storeTabTitle
            tabMediator = TabLayoutMediator(binding.tabs, binding.vListPager) { tab, position ->
                configureTab(tempTab1Title, tempTab2Title, tab, position)
            }.also { it.attach() }
        } else {
            binding.vStickyTabs.visibility = View.GONE
        }
        // Selects the tab requested by the navigation argument after each rebuild.
        binding.vListPager.currentItem = if (openMyCategoryTab) 1 else 0
    }

    private val myChannelLogKey = "APP_나의채널홈"
    private val userChannelLogKey = "APP_유저채널홈"


    // 프로필 데이터 다시 불러오기
    fun loadProfile(isRefresh: Boolean = false) {
        // Public entry point used as the retry action after a failed follow request.
        refreshData(forceReload = isRefresh)
    }

    /**
     * Adds the lambdas used by the base handler, the writable-review dialog and the login replay.
     */
    inner class Review3ChannelHomeClickHandler : ChannelHomeClickHandler() {

        // 선택한 주문 상품으로 리뷰 작성 화면 이동
        val onSelectWritableProduct: (Review3UserWritableProduct) -> Unit = { selectedProduct ->
            runCatching {
                // Opens review writing for the chosen order option; navigation errors are
                // swallowed.
                findNavController().navigate(
                    ChannelHomeDirections.actionChannelHomeToReviewWrite(
                        id = selectedProduct.orderOptionNo
                    )
                )
            }
        }

        // 팔로우 / 언팔로우
        val onClickDoFollowing: () -> Unit = {
            jobAfterLogin = null
            viewModel.viewModelScope.launch {
                // The follow request runs with the loading indicator of the follow-state helper
                // shown.
                viewModel.networkDoFollowStateHelper.visibleOnLoading {
                    // 프로필 정보가 없으면 언팔로우 요청
                    val isWillFollowing = !(viewModel.profileData.value?.isFollowing ?: true)
                    // Sends a follow or unfollow request for this channel's mId.
                    val result = if (isWillFollowing) {
                        viewModel.repository.reqSyncFollow(viewModel.mId)
                    } else {
                        viewModel.repository.reqSyncUnfollow(viewModel.mId)
                    }

                    // A failed request ends here. Code 6212 opens the follow-limit dialog, 9994
                    // offers a reload or back, and other errors show a toast. A non-error result
                    // that is not successful ends with no message.
                    if (result !is Result.Success || !result.resultData.isSuccess) {
                        if (result is Result.Error) {
                            when (result.code) {
                                // 팔로우 가능 인원 초과
                                6212 -> showDialogOnNoMoreAddFollowerError(this@Review3ChannelHomeFragment, result.message) {
                                    runCatching {
                                        findNavController().navigate(
                                            ChannelHomeDirections.actionChannelHomeToFollowList(
                                                "", type = Type.Following
                                            )
                                        )
                                    }
                                }

                                9994 -> showDialogOnResponseFailure(result, { loadProfile() }, { onClickBack() })

                                else -> showToastResponseFailure(result)
                            }
                        }
                        return@visibleOnLoading
                    }

                    // Only a new follow sends the click logs.
                    if (isWillFollowing) {
                        sendEventLogTracking(userChannelLogKey, "요약정보_클릭", "팔로우하기")
                        sendCustomClickLogTracking(slot = if (viewModel.mId.isEmpty()) "13" else "113")
                    }
                    // Adjusts the shown follower count by +1 on follow or -1 on unfollow.
                    viewModel.addFollowerCount(if (isWillFollowing) 1L else -1L)

                    // Records the change for other screens and the local flag, then recomputes the
                    // create-topic and follow button state from the updated profile.
                    ReviewBackStackUpdateMgr.setChangedFollow(viewModel.mId, isWillFollowing)
                    viewModel.profileData.value?.isFollowing = isWillFollowing
                    viewModel.setCreateTopicAndFollowBtnState(
                        viewModel.profileData.value?.isMine == true,
                        viewModel.profileData.value?.isFollowing ?: true,
                        viewModel.profileData.value?.user?.isBanned == true,
                        viewModel.profileData.value?.user?.isUserReported == true,
                    )
                }
            }
        }

        // 더보기 : 내 채널이면 내 채널 옵션, 아니면 신고/차단 옵션
        val onClickMore: () -> Unit = {
            jobAfterLogin = null
            if (viewModel.profileData.value?.isMine == true) {
                // On the viewer's own channel the options offer the accessibility toggle and
                // sharing; sharing needs a non-null share link.
                this@Review3ChannelHomeFragment.doMyReviewHomeClickOptions(
                    viewModel.profileData.value?.user?.profileAccessible,
                    { netSetProfileAccessibility() },
                    {
                        viewModel.profileData.value?.user?.linkShareProfile?.value?.let { shareUrl ->
                            this@Review3ChannelHomeFragment.startShareFeed("채널 홈 URL 공유", shareUrl)
                        }
                    },
                )
            } else if (viewModel.profileData.value?.user != null) {
                // For another user it offers report and ban. A report is sent only when the chosen
                // item has a non-empty id and name.
                this@Review3ChannelHomeFragment.showOtherReviewerHomeOptions(
                    viewModel.profileData.value!!.user,
                    viewModel.profileData.value?.reviewReportType,
                    { item ->
                        if (StringUtils.isNotNullEmpty(item?.id) && StringUtils.isNotNullEmpty(item?.name)) {
                            doReportUser(item!!.id, item.name)
                        }
                    },
                    { isBan -> doBanUser(isBan) },
                )
            } else {
                // Shown when no profile user has loaded yet.
                toast("사용자 정보가 존재 하지 않습니다.")
            }
        }
    }

}

