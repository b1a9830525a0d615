package com.renrito.review3.home

import android.app.Activity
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
import databinding.FragmentChannelHomeBinding
import app.event2.EventNavigator
import ext.doFadeInAnim
import ext.getCurrentStackSavedSateValueAndRemoveKey
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import perf.FirebasePerf
import popup.showCommonPopUpDialog
import app.login.AppSession
import tab.ChannelFeedTabData
import tab.ChannelStoreTabData
import toast.toastInfoIcon
import util.getLineFeedCharacter
import app.util4.getScreenWidth

class Review3ChannelHomeFragment : Fragment(),
    Review3CommonFragmentViewProt, Review3BottomDialogProt,
    Review3BadgeLayoutProt, Review3CommonNetErrorProt,
    Review3LoginProt, CommonLogProt {

    companion object {
        const val PRE_LOAD_KEY = "Review3ChannelHomeFragment"

        const val NOT_FOUND_MEDIA = -99F
    }

    override fun getCustomLogPage(): String? {
        return "302"
    }

    private var _binding: FragmentChannelHomeBinding? = null
    private val binding: FragmentChannelHomeBinding
        get() = _binding!!

    private var resumed = false

    private val args: ChannelHomeFragmentArgs by navArgs()
    private val viewModel: Review3ChannelHomeViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(this))[Review3ChannelHomeViewModel::class.java]
    }

    private val openMyCategoryTab: Boolean by lazy {
        args.defaultTab != null && args.defaultTab == "TabMyCategory"
    }
    val clickHandler: ChannelHomeClickHandler by lazy {
        ChannelHomeClickHandler()
    }

    private val viewpagerAdapter: HomePagerAdapter by lazy {
        binding.vListPager.adapter as HomePagerAdapter
    }

    private val horizontalPadding: Int by lazy {
        // A third of the system display width, rounded up. For example, 1081px gives ceil(360.33)
        // = 361.
        ceil(Resources.getSystem().displayMetrics.widthPixels / 3f).toInt()
    }

    private val pageListener: ChannelHomeCallbacks = ChannelHomeCallbacks(this)


    private val feedTabTitle = "내 피드"
    private val storeTabTitle = "스토어"

    fun onBackPressed() {
        // Back on the first tab closes the page. On any other tab it only returns to the first
        // tab.
        if (binding.vListPager.currentItem == 0) {
            clickHandler.onClickBack()
        } else {
            pageListener.moveToFirstTab()
        }
    }

    class ChannelHomeCallbacks(
        private val fragment: Review3ChannelHomeFragment
    ) {
        fun moveToFirstTab() {
            // Posted so the selection runs on the tab view's queue, after the current frame's
            // work.
            fragment.binding.tabs.post {
                fragment.binding.tabs.selectTab(fragment.binding.tabs.getTabAt(0)!!)
            }
        }

        fun syncRecentlyUpdatedReviewSeqList() {
            fragment.viewpagerAdapter.syncRecentlyUpdatedReviewSeqList()
        }

        fun updateIsMineValueInList(userId: String) {
            fragment.viewpagerAdapter.updateIsMineValueInList(userId)
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The first selection after configureTab is the one TabLayoutMediator makes itself. It
            // only re-arms the flag, so only later user-driven selections send click logs.
            if (!ignoreTabSelection) {
                ignoreTabSelection = true
            }
            else {
                val tabTitle = tab?.text?.toString() ?: ""
                // An empty mId means one's own channel, which selects the my-channel log key and
                // codes.
                sendEventLogTracking(
                    if (viewModel.mId.isEmpty()) myChannelLogKey else userChannelLogKey,
                    "피드영역_클릭",
                    "구분탭",
                    listOf(66 to tabTitle)
                )
                sendCustomClickLogTracking(null, if (viewModel.mId.isEmpty()) "31" else "121", null, tabTitle)
            }
        }

    }

    private fun configureTab(
        tempTab1Title: String,
        tempTab2Title: String,
        tab: TabLayout.Tab,
        i: Int
    ) {
        // configureTab runs once per tab, so the listener is removed before being added. This
        // keeps exactly one registration, and resetting the flag makes the mediator's automatic
        // selection skip logging.
        ignoreTabSelection = false
        binding.tabs.removeOnTabSelectedListener(tabSelectedListener)
        binding.tabs.addOnTabSelectedListener(tabSelectedListener)
        tab.text = when (i) {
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

    private fun updateTabBackground(appBarLayout: AppBarLayout, offsetY: Int) {
        // Offset callbacks can still arrive after the binding is cleared in onDestroy.
        _binding?.let {
            // An offset of 0 means the app bar is fully expanded. A magnitude of at least
            // totalScrollRange means it is fully collapsed.
            binding.vTabBottomLine.visibility = if (offsetY == 0) View.INVISIBLE else View.VISIBLE
            if (abs(offsetY) >= appBarLayout.totalScrollRange) {
                binding.tabs.setBackgroundResource(2131100513)
            } else {
                binding.tabs.setBackgroundResource(2131100512)
            }
        }
    }

    inner class ChannelHomeClickHandler : Review3HeaderBarClickHandlerBackTypeI,
        Review3ProfileClickHandlerI,
        Review3ProfileStoreItemClickHandlerI,
        Review3FeedItemClickProt {

        override fun onClickBack() {
            // Inside a nav graph, back pops the stack. Otherwise the hosting activity is finished,
            // unless it is already finishing or destroyed.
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
            sendCustomClickLogTracking(null, "21", null, "리뷰 작성하기")

            Review3WritableReviewBottomDialog(
                this@Review3ChannelHomeFragment,
                viewModel,
                ReviewWriteNavigator(this@Review3ChannelHomeFragment)
            ).show()
        }

        override fun onClickDoFollowing() {
            // The pending action is recorded before login so it can be replayed once login
            // succeeds.
            jobAfterLogin = JobAfterLogin(isClickFollowing = true)
            startLoginViewIfNotLogin(
                requireContext(),
                loginLauncher,
                onSucceed = FollowToggleClickAction(this@Review3ChannelHomeFragment, this),
            )
        }

        override fun onClickReviewHomeModifySetting() {
            sendEventLogTracking(myChannelLogKey, "요약정보_클릭", "프로필설정")
            sendCustomClickLogTracking(null, "11", null, null)

            viewModel.profileData.value?.let {
                val args = Review3SetupProfileArgs(
                    it.marketingChannelList,
                    it.marketingChannelType,
                    it.recommendStoreList,
                    it.user,
                    it.addLinkMessage,
                    it.addStoreMessage
                )

                // navigate throws if the action is not valid from the current destination, for
                // example on a repeated tap. Such failures are swallowed here.
                kotlin.runCatching {
                    findNavController().navigate(
                        ChannelHomeDirections.actionChannelHomeToSetupProfile(args)
                    )
                }
            }
        }

        override fun onClickReviewHomeOption() {
            jobAfterLogin = JobAfterLogin(isPopUpOptions = true)
            startLoginViewIfNotLogin(
                requireContext(),
                loginLauncher,
                onSucceed = ProfileOptionsClickAction(this@Review3ChannelHomeFragment, this),
            )
        }

        override fun onClickExpandDescription() {
            binding.isExpandDescription = true
        }

        override fun onClickFollower() {
            sendEventLogTracking(if (viewModel.mId.isEmpty()) myChannelLogKey else userChannelLogKey, "요약정보_클릭", "팔로워")
            sendCustomClickLogTracking(null, if (viewModel.mId.isEmpty()) "12" else "111", null, null)
            kotlin.runCatching {
                findNavController().navigate(
                    ChannelHomeDirections.actionChannelHomeToFollowList(
                        viewModel.mId, viewModel.profileData.value?.user?.userName ?: "", Type.Follower
                    )
                )
            }
        }

        override fun onClickFollowing() {
            sendEventLogTracking(if (viewModel.mId.isEmpty()) myChannelLogKey else userChannelLogKey, "요약정보_클릭", "팔로잉")
            sendCustomClickLogTracking(null, if (viewModel.mId.isEmpty()) "13" else "112", null, null)
            kotlin.runCatching {
                findNavController().navigate(
                    ChannelHomeDirections.actionChannelHomeToFollowList(
                        viewModel.mId, viewModel.profileData.value?.user?.userName ?: "", Type.Following
                    )
                )
            }
        }

        override fun onClickStoreItem(storeItem: Review3SearchStore) {
            storeItem.link?.let {
                EventNavigator.doEvent(requireActivity(), ParseNPLink.convertToLink(it))
            }
        }

        fun onClickSnsLinkItem(snsLinkItem: MarketingChannel) {
            snsLinkItem.link?.let {
                EventNavigator.doEvent(requireActivity(), ParseNPLink.convertToLink(it))
            }
        }

        fun onClickEnableAccessible() {
            showChoiceBottomDialog(
                this@Review3ChannelHomeFragment,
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

        private fun doBanUser(isBan: Boolean) {
            viewModel.viewModelScope.launch {
                viewModel.banUser(this@Review3ChannelHomeFragment, isBan)
            }
        }

        private fun doReportUser(reportType: String, reportReason: String) {
            viewModel.viewModelScope.launch {
                viewModel.reportUser(this@Review3ChannelHomeFragment, reportType, reportReason)
            }
        }

        private fun netSetProfileAccessibility() {
            viewModel.viewModelScope.launch {
                viewModel.setProfileAccessibility(this@Review3ChannelHomeFragment)
            }
        }

        private fun showDialogOnNoMoreAddFollowerError(
            fragment: Fragment,
            message: String,
            onConfirm: () -> Unit
        ) {
            // An empty server message falls back to the default prompt.
            val popupMessage = message.ifEmpty {
                "지금은 더 이상 팔로우할 수 없습니다.\n팔로잉하는 유저를 변경하시겠어요?"
            }
            dismissPopup = showCommonPopUpDialog(
                fragment,
                popupMessage,
                "아니오",
                "네",
                SendNoClickLogAction(this@Review3ChannelHomeFragment),
                SendYesClickLogAction(this@Review3ChannelHomeFragment, onConfirm)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept until onDestroy, so a view recreated from the back stack reuses it.
        // The view logs, inflation, listeners and profile collection then happen only once per
        // fragment instance.
        if (_binding == null) {
            val pageType = if (viewModel.mId.isEmpty()) "나의채널홈" else "유저채널홈"
            sendViewLogTracking(pageType)
            sendCustomViewLogTracking(if (viewModel.mId.isEmpty()) "0" else "100")

            _binding = FragmentChannelHomeBinding.inflate(inflater, container, false)
            binding.vListPager.run {
                // The pager does not restore its own saved state, because refreshTabUi builds a
                // new adapter and sets the current page itself.
                isSaveEnabled = false
            }
            binding.clickHandler = clickHandler
            binding.viewModel = viewModel
            binding.lifecycleOwner = viewLifecycleOwner

            binding.vCollapsing.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                updateTabBackground(appBarLayout, offset)
            })

            binding.vProfile.listStore.adapter = StoreListAdapter(clickHandler)
            binding.vProfile.listSnsLinkIcon.adapter = ChannelHomeAdapter(clickHandler)

            // Collection runs in the view model's scope rather than the view's, so
            // refreshProfileUi and refreshTabUi must return early while _binding is null.
            viewModel.viewModelScope.launch {
                viewModel.profileAndUpdateInfo.collectLatest { profileData ->
                    refreshProfileUi(profileData)
                    refreshTabUi(profileData)
                }
            }
        } else {
            binding.lifecycleOwner = viewLifecycleOwner
        }

        // This runs on every onCreateView, including when the existing binding is reused.
        initInterceptBackPress( this@Review3ChannelHomeFragment, BackPressedFunction(this))

        return binding.root
    }

    class BackPressedFunction(private val Todo: Review3ChannelHomeFragment) : () -> Unit {
        override fun invoke() {
            Todo.onBackPressed()
        }
    }

    /**
     * The view model is built from this fragment's navigation arguments.
     */
    class ViewModelFactory(private val Todo: Review3ChannelHomeFragment) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return Review3ChannelHomeViewModel(Todo.args) as T
        }
    }

    override fun onDestroy() {
        dismissPopup?.invoke()
        // The shared back-stack state is cleared only by the instance at the base of the stack.
        if (viewModel.isBaseStack) {
            ReviewBackStackUpdateMgr.clear()
        }
        ReviewBackStackUpdateMgr.removeLoginState(pageTag)
        Review3MediaVideoPlayManager.releaseAll()

        if (_binding != null) {
            binding.vCollapsing.stopNestedScroll()
            // The binding is released here rather than in onDestroyView, because onCreateView
            // reuses it.
            _binding = null
        }
        super.onDestroy()
    }

    // 로그아웃하거나 로그인이동할때 상태변경을 위해 onPause에서 플래그값 저장
    override fun onPause() {
        super.onPause()
        ReviewBackStackUpdateMgr.setLoginState(pageTag)
    }

    override fun onResume() {
        super.onResume()

        FirebasePerf.addTrace(this::class.java.simpleName)

        // First resume uses preloaded profile data if present. Otherwise it fetches, and
        // finishOnError is set only for this initial load.
        if (!resumed) {
            resumed = true
            val preData = ReviewPreLoadMgr.preLoadDataMap[PRE_LOAD_KEY]
            (preData as? Review3ProfileData)?.let {
                viewModel.viewModelScope.launch {
                    viewModel.setProfileData(it, false)
                }
            } ?: refreshData(false, true)
        } else {
            (getCurrentStackSavedSateValueAndRemoveKey("RETURN_KEY_SAVED_SETUP_PROFILE") as Review3SetupUserProfileSaveData?)?.let {
                val changedStoreList = it.isChangedStoreList
                refreshData(forceReload = !changedStoreList)
            } ?: run {
                // Skips this resume's refresh once after a login result, since the login callback
                // already reloads on success.
                if (returnedFromLogin) {
                    returnedFromLogin = false
                } else {
                    val followBundle =
                        getCurrentStackSavedSateValueAndRemoveKey("review3FollowBundle") as Review3FollowFragment.Review3FollowCallBackData?
                    followBundle?.let {
                        viewModel.viewModelScope.launch {
                            viewModel.getFollowCounts(this@Review3ChannelHomeFragment, it)
                        }
                    }

                    // Compares against the state stored in onPause, which detects a login or
                    // logout that happened while this page was covered.
                    if (ReviewBackStackUpdateMgr.isChangedLoginState(pageTag)) {
                        ReviewBackStackUpdateMgr.showNotiToast(this, true)
                        AppSession.myMid.takeIf {
                            it.isNotEmpty()
                        }?.let { mid ->
                            // 내 채널홈이면 다시 불러오고, 아니면 목록의 isMine 값만 갱신
                            if (mid == viewModel.mId) {
                                refreshData()
                                // The pager adapter is set only once profile data has arrived, so
                                // it may still be null here.
                                if (binding.vListPager.adapter != null) {
                                    pageListener.syncRecentlyUpdatedReviewSeqList()
                                }
                            }
                            else if (binding.vListPager.adapter != null) {
                                pageListener.updateIsMineValueInList(mid)
                            }
                        }
                    } else {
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

    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ReviewLoginActivityResultCallback(
            {
                // A cancelled or failed login drops the pending job so it is not replayed later.
                if (it.resultCode != Activity.RESULT_OK) {
                    jobAfterLogin = null
                }
                returnedFromLogin = true
            }, { activityResult: ActivityResult, navigationTo: String? ->
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    refreshData()
                    ReviewBackStackUpdateMgr.apply {
                        setLoginState(pageTag)
                        showNotiToast(this@Review3ChannelHomeFragment, true)
                    }
                } else this@Review3ChannelHomeFragment.toastInfoIcon("로그인시 이용 가능합니다.")
            }
        )
    )

    protected var dismissPopup: (() -> Unit)? = null
    protected var returnedFromLogin = false
    protected var jobAfterLogin: JobAfterLogin? = null

    /**
     * The instance's default toString serves as its key in ReviewBackStackUpdateMgr, so each
     * fragment instance tracks its own login state.
     */
    private val pageTag = toString()

    private fun refreshData(forceReload: Boolean = false, finishOnError: Boolean = false) {
        viewModel.viewModelScope.launch {
            viewModel.netChannelHomeCoroutine(this@Review3ChannelHomeFragment, forceReload, finishOnError)
        }
    }

    private fun doJobAfterLogin() {
        // The job is cleared before the handler runs, because both handlers assign a new
        // jobAfterLogin themselves.
        jobAfterLogin?.let {
            jobAfterLogin = null
            if (it.isPopUpOptions == true) {
                clickHandler.onClickReviewHomeOption()
            } else if (it.isClickFollowing == true) {
                clickHandler.onClickDoFollowing()
            }
        }
    }

    private fun refreshProfileUi(profileData: Review3ProfileData?) {
        if (profileData == null || _binding == null) {
            return
        }
        binding.name = viewModel.getUserNickName(profileData)
        val user = profileData.user
        // Because && binds tighter than ||, the badge shows when the user is neither reported nor
        // banned, and always on one's own profile.
        val badge = if (!user.isUserReported && !user.isBanned || profileData.isMine) user.badge else null
        initProfileBadge(binding.vProfile.vBadgeLayout, badge, profileData.badgeViewInfo)

        val introduction = user.introduction ?: ""
        // The wrap width is the screen width minus a third of it. For example, on a 1080px screen
        // that is 1080 - 360 = 720px.
        val description = getLineFeedCharacter(
            binding.vProfile.tvIntroduction,
            introduction,
            getScreenWidth(binding.root.context) - horizontalPadding
        ) ?: ""
        binding.vProfile.tvIntroduction.text = description
        // 소개글이 4줄 이하면 펼친 상태로 표시
        binding.isExpandDescription = description.count { it == '\n' } + 1 <= 4

        (binding.vProfile.listStore.adapter as StoreListAdapter).submitList(profileData.recommendStoreList)
        (binding.vProfile.listSnsLinkIcon.adapter as ChannelHomeAdapter).submitList(profileData.marketingChannelList)
    }

    private fun refreshTabUi(profileData: Review3ProfileData?) {
        if (profileData == null || _binding == null) {
            return
        }
        val user = profileData.user
        // The store tab shows only with a non-empty store list, a user who is neither banned nor
        // reported, and a profile that is public or one's own.
        val showStoreTab = !(profileData.recommendStoreList.isEmpty() || user.isBanned ||
                !user.profileAccessible && !profileData.isMine || user.isUserReported)

        // Topics are hidden for a banned user, or for someone else's private profile.
        val topics = if (!user.profileAccessible && !profileData.isMine || user.isBanned) {
            emptyList()
        } else {
            profileData.topics
        }
        val feedTabData = ChannelFeedTabData(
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
        val storeTabData = ChannelStoreTabData(profileData.recommendStoreList, pageListener)
        // A new adapter replaces the old one on every profile emission.
        binding.vListPager.adapter = HomePagerAdapter(this, feedTabData, storeTabData, showStoreTab)

        if (showStoreTab) {
            val vStickyTabs = binding.vStickyTabs
            vStickyTabs.doFadeInAnim {
                vStickyTabs.visibility = View.VISIBLE
            }
            val tempTab1Title = profileData.feedTabMessage ?: feedTabTitle
            val tempTab2Title = profileData.storeTabMessage ?: storeTabTitle
            // Titles fall back to the fixed labels when the server sends no tab message.
            TabLayoutMediator(binding.tabs, binding.vListPager) { tab, position ->
                configureTab(tempTab1Title, tempTab2Title, tab, position)
            }.attach()
        } else {
            binding.vStickyTabs.visibility = View.GONE
        }
        // Page 1 opens only when the nav argument defaultTab is "TabMyCategory".
        binding.vListPager.currentItem = if (openMyCategoryTab) 1 else 0
    }

    private val myChannelLogKey = "APP_나의채널홈"
    private val userChannelLogKey = "APP_유저채널홈"

}
