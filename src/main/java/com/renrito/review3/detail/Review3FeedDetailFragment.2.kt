package com.renrito.review3.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.renrito.R
import com.renrito.review3.common.CommonLogProt
import com.renrito.review3.common.FromType
import com.renrito.review3.common.OgTagInfo
import com.renrito.review3.common.Review3BottomDialogProt
import com.renrito.review3.common.Review3CommonFragmentViewProt
import com.renrito.review3.common.Review3CommonNetErrorProt
import com.renrito.review3.common.Review3FeedListItemClickHandlerI
import com.renrito.review3.common.Review3HeaderBarClickHandlerBackTypeI
import com.renrito.review3.common.Review3LoginProt
import com.renrito.review3.common.ReviewBackStackUpdateMgr
import com.renrito.review3.common.ReviewLoginActivityResultCallback
import com.renrito.review3.common.ReviewPreLoadMgr
import com.renrito.review3.common.delayLaunch
import com.renrito.review3.common.ui.feed.Review3FeedChangeResult
import com.renrito.review3.common.ui.feed.Review3FeedItemClickProt
import com.renrito.review3.common.ui.feed.Review3FeedProt
import com.renrito.review3.common.ui.feed.Review3MediaVideoPlayManager
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import com.renrito.review3.detail.model.Review3FeedDetailUiModel
import com.renrito.review3.detail.net.Review3FeedDetailNetParams
import com.renrito.review3.detail.net.Review3FeedDetailNetProt
import com.renrito.review3.home.common.Review3WriteAndEditCallBackData
import com.renrito.review3.write.Type
import com.renrito.utils.KeyboardDetectHelper
import app.databinding3.Review3FeedDetailBinding
import ext.doFadeInAnim
import ext.getCurrentStackSavedSateValueAndRemoveKey
import app.util5.isNotNullEmpty
import ext.setBackStackSavedStateValue
import feature.feed.args.FeedDetailArgs
import feature.feed.args.Review3FeedDetailViewModel
import kotlinx.coroutines.launch
import app.login.AppLoginManager
import app.util3.Navigator
import reviewnav.ReviewNavViewModel
import toast.toastInfoIcon
import trace.addTrace
import viewext.collapseAnimOnPosition
import viewext.expandAnimOnPosition
import viewext.showIME

/**
 * Detail screen for one feed item: the feed sits at list position 0 with its replies below, and a
 * bottom input bar posts top-level comments or answers to a chosen reply.
 */
class Review3FeedDetailFragment : Fragment(),
    Review3BottomDialogProt,
    Review3FeedProt,
    Review3CommonFragmentViewProt,
    Review3CommonNetErrorProt,
    CommonLogProt,
    Review3LoginProt {

    companion object {
        const val REQ_VALUE_SHOW_KEYPAD_AFTER_LOGIN = "REQ_VALUE_SHOW_KEYPAD_AFTER_LOGIN"
        const val PRE_LOAD_KEY = "Review3FeedDetailFragment"
        /**
         * The feed occupies position 0, and replies start at FIRST_REPLY_POSITION_IN_LIST.
         */
        const val FEED_DETAIL_POSITION_IN_LIST = 0
        const val FIRST_REPLY_POSITION_IN_LIST = FEED_DETAIL_POSITION_IN_LIST + 1
    }

    private var _binding: Review3FeedDetailBinding? = null
    private val binding: Review3FeedDetailBinding get() = _binding!!

    private var resumeSkipped: Boolean = false
    private var keyboardHelper: KeyboardDetectHelper? = null
    internal var destroyCallback: (() -> Unit)? = null
    /**
     * toString() is used as a per-instance key into ReviewBackStackUpdateMgr. It is set on pause,
     * compared on resume and removed in onDestroy.
     */
    private val instanceTag = toString()

    private val navViewModel: ReviewNavViewModel by navGraphViewModels(R.id.review3_nav_graph)
    private val navArgs: FeedDetailArgs by navArgs()

    /**
     * The factory ignores modelClass and always builds Review3FeedDetailViewModel from navArgs, so
     * this provider must only be asked for that class.
     */
    internal val viewModel: Review3FeedDetailViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return Review3FeedDetailViewModel(navArgs) as T
                }
            }
        ).get(Review3FeedDetailViewModel::class.java)
    }

    /**
     * Shared with the adapter and the video player release, so all three use one key.
     */
    private val managerKey = PRE_LOAD_KEY
    private val clickHandler by lazy { ClickHandler() }
    internal val feedAdapter by lazy { FeedDetailAdapter(this, clickHandler, navViewModel, managerKey) }

    private val defaultReviewSeq = "0"
    private var lastReviewSeq = "0"

    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ReviewLoginActivityResultCallback(
                ignoreAction = { resumeSkipped = true },
                callbackAction = { result, _ ->
                    viewModel.setIsLoggedIn(AppLoginManager.getInstance().isLogin(requireContext()))
                    if (result.resultCode == Activity.RESULT_OK) {
                        feedAdapter.refresh()
                        // Only a login started with REQ_VALUE_SHOW_KEYPAD_AFTER_LOGIN reopens the
                        // keypad. Every other successful login just reloads the list.
                        when (result.data?.getStringExtra(getLoginRequestKey())) {
                            REQ_VALUE_SHOW_KEYPAD_AFTER_LOGIN -> {
                                viewModel.viewModelScope.delayLaunch {
                                    // After login the keypad targets a top-level comment, not a
                                    // previously chosen reply.
                                    clickHandler.fromReply = null
                                    binding.vReply.etInputReply.requestFocus()
                                    binding.vReply.etInputReply.showIME()
                                }
                            }
                            else -> { }
                        }
                    } else {
                        toastInfoIcon(this, "로그인시 이용 가능합니다.")
                    }
                }
            )
        )

    override fun getCustomLogPage(): String {
        return "304"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A reviewSeq of "0" means there is no review. The screen closes, the binding stays null
        // and a null view is returned.
        if (navArgs.reviewSeq == "0") {
            toastInfoIcon(this, "존재 하지 않는 Review Seq 입니다.")
            finishWithResult()
        } else {
            // The binding is cleared only in onDestroy, so when the fragment comes back from the
            // back stack the same view is returned and this one-time setup is skipped. The
            // collectors below run in viewModelScope, so launching them again on each onCreateView
            // would stack duplicate collectors.
            if (_binding == null) {
                // Makes the first onResume after creation skip the login and back-stack refresh
                // checks. The login callback sets the same flag when its result is ignored.
                resumeSkipped = true
                lastReviewSeq = viewModel.reviewSeq

                sendViewLogTracking("게시물상세")
                sendCustomViewLogTracking("0")

                // When the keyboard hides, the reply target and banner are reset, so the next
                // input goes to the feed itself.
                keyboardHelper = KeyboardDetectHelper(requireActivity()) { showKeyboard ->
                    if (showKeyboard) {
                        setInputHintMsg(false)
                    } else {
                        binding.vReply.etInputReply.hint = "댓글을 남겨주세요"
                        binding.vReply.etInputReply.clearFocus()
                        binding.vReply.vReReplyNoti.isVisible = false
                        clickHandler.fromReply = null
                    }
                }

                _binding = Review3FeedDetailBinding.inflate(inflater, container, false)
                binding.clickHandler = clickHandler
                binding.viewModel = viewModel

                viewModel.initReplyCount = navArgs.initReplyCount

                viewModel.viewModelScope.launch {
                    viewModel.replyInputText.collect {
                        // While input is not allowed, the send button state is left untouched.
                        if (viewModel.isAbleInputReply?.not() == true) return@collect
                        if (it.length > 0) binding.vReply.ivInputReplySend.enableView()
                        else binding.vReply.ivInputReplySend.disableView()
                    }
                }
                viewModel.viewModelScope.launch {
                    viewModel.isProfileLoadError.collect {
                        binding.vProfileLoadErrorBtn.isVisible = it
                        if (it) showToast(requireContext(), ToastMsgConst.PROFILE_GET_ERROR_MSG, true)
                    }
                }
                viewModel.viewModelScope.launch {
                    // Dropping the helper stops its hide callback from also resetting the input
                    // state after this programmatic hide.
                    viewModel.hideKeyboard.collect {
                        keyboardHelper?.removeObserver()
                        keyboardHelper = null
                        hideKeyboard(requireActivity(), binding.root)
                    }
                }
                viewModel.viewModelScope.launch {
                    viewModel.replyList.collect { pagingData ->
                        feedAdapter.addAll(pagingData)
                    }
                }
                viewModel.viewModelScope.launch {
                    viewModel.listScroll.collect {
                        val position = it.first
                        val offset = it.second
                        (binding.list.layoutManager as LinearLayoutManager)
                            .scrollToPositionWithOffset(position, offset)
                    }
                }
                viewModel.viewModelScope.launch {
                    viewModel.finishFragment.collect { result ->
                        if (result) finishWithResult()
                    }
                }
                binding.list.adapter = feedAdapter
                viewModel.setIsLoggedIn(AppLoginManager.getInstance().isLogin(requireContext()))
            }
            // These two run on every onCreateView because the back interceptor and the lifecycle
            // owner are tied to the current view lifecycle.
            initInterceptBackPress(this, clickHandler::onClickBack)
            binding.lifecycleOwner = viewLifecycleOwner
        }
        return _binding?.root
    }

    /**
     * Video players are released under managerKey, the same key the adapter was given.
     */
    override fun onDestroy() {
        _binding = null
        destroyCallback?.invoke()
        ReviewBackStackUpdateMgr.removeLoginState(instanceTag)
        Review3MediaVideoPlayManager.releaseAll(managerKey)
        super.onDestroy()
    }

    /**
     * Records the login state so onResume can tell whether it changed while away.
     */
    override fun onPause() {
        super.onPause()
        ReviewBackStackUpdateMgr.setLoginState(instanceTag)
    }

    override fun onResume() {
        super.onResume()
        addTrace(this::class.java.simpleName)

        // The key is removed as it is read, so a delete result is handled once. The early return
        // closes the screen before any refresh logic runs.
        val isReviewDelete = getCurrentStackSavedSateValueAndRemoveKey<String>(this, "RETURN_KEY_IS_REVIEW_DELETE")
        if (isReviewDelete.isNotNullEmpty()) {
            viewModel.setResultValue(isDelete = true)
            viewModel.setOnFinishFragment()
            return
        }

        // Only Edit results are handled, and only once the view exists. The edited feed is
        // registered with isModify = true so other screens on the stack can refresh it.
        val bundle = getCurrentStackSavedSateValueAndRemoveKey<Review3WriteAndEditCallBackData>(this, "review3RegisterBundle")
        if (bundle != null) {
            when (bundle.type) {
                Type.Edit -> {
                    val reviewSeq = bundle.reviewSeq
                    if (_binding != null && reviewSeq != null) {
                        viewModel.setResultValue(isRefresh = true)
                        ReviewBackStackUpdateMgr.addFeedInfo(reviewSeq, viewModel.mId, isModify = true)
                        feedAdapter.refresh()
                    }
                }
                else -> {}
            }
        } else if (resumeSkipped) {
            resumeSkipped = false
        } else {
            // The login state changed while another screen was on top, so the feed is reloaded
            // with a notice.
            if (ReviewBackStackUpdateMgr.isChangedLoginState(instanceTag)) {
                ReviewBackStackUpdateMgr.showNotiToast(this, true)
                feedAdapter.refresh()
            } else if (ReviewBackStackUpdateMgr.feedInfoMap.containsKey(viewModel.reviewSeq) && lastReviewSeq == defaultReviewSeq) {
                lastReviewSeq = viewModel.reviewSeq
                feedAdapter.refresh()
            }
        }
    }

    /**
     * 반드시 isReportedUser 또는 isBannedUser 둘중 하나는 null 이 아니어야 한다.
     */
    fun updateUiProfileForBanAndReportUser(isReportedUser: Boolean? = null, isBannedUser: Boolean? = null) {
        // At least one flag must be non-null, otherwise this throws.
        if (isReportedUser == null && isBannedUser == null) throw Exception("isReportedUser 나 isBannedUser 중 하나는 null이 아니어야 합니다. ")

        // Masking happens for any non-null isReportedUser, including false, or when isBannedUser
        // is true. For example, (false, null) masks the header and enables input but records no
        // result. (null, true) masks, records banned, calls setReportAndBanned and disables input.
        if (isReportedUser != null || isBannedUser == true) {
            binding.header.setTitle(getString(R.string.review3_deleted_data, "*****"))
            binding.vReply.ivReplyProfile.setImageResource(R.drawable.transparent)
            (binding.list.adapter as? FeedDetailAdapter)?.notifyMaskingProfile(isReportedUser, isBannedUser)
        }
        when {
            (isReportedUser == true) -> viewModel.setResultValue(isReportUser = true)
            (isBannedUser != null) -> viewModel.setResultValue(isBannedUser = isBannedUser)
            else -> { }
        }
        when {
            (isReportedUser == true) || (isBannedUser == true) -> {
                viewModel.setReportAndBanned()
                viewModel.setLocalUpdate(true)
            }
            else -> { }
        }
        feedAdapter.refresh()
        // Input is enabled only when one flag is explicitly false. Two nulls cannot reach here.
        viewModel.setIsAbleInputReply(isReportedUser == false || isBannedUser == false)
    }

    internal fun finishWithResult() {
        // NAV_FRAGMENT callers get the result through the back stack saved state. Otherwise it is
        // set as the activity result and the whole activity finishes. In both cases the value may
        // be null.
        if (viewModel.fromType == FromType.NAV_FRAGMENT) {
            setBackStackSavedStateValue(this, "RETURN_KEY_CHANGED_FEED", feedChangeResult(), true)
        } else {
            requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("RETURN_KEY_CHANGED_FEED", feedChangeResult())
            })
            requireActivity().finish()
        }
    }

    // Returns null when nothing about the feed changed on this screen.
    private fun feedChangeResult(): Review3FeedChangeResult? {
        val replyCount = viewModel.replyCount
        // Reply count is compared with initReplyCount from the nav args. For example, 3 at entry
        // and 5 now sends 5. If the counts match and every other result is null, null is returned.
        if (viewModel.resultIsRefreshFeed != null || viewModel.resultIsDeletedFeed != null || viewModel.resultIsHelpful != null
            || viewModel.resultHelpfulCount != null || viewModel.resultIsReported != null
            || viewModel.resultIsUserReported != null || viewModel.resultIsBanned != null
            || viewModel.resultWish != null || replyCount != viewModel.initReplyCount
        ) {
            return Review3FeedChangeResult(
                viewModel.reviewSeq,
                viewModel.resultIsRefreshFeed,
                viewModel.resultIsDeletedFeed,
                viewModel.resultIsHelpful,
                viewModel.resultHelpfulCount,
                viewModel.resultIsReported,
                viewModel.resultIsUserReported,
                viewModel.resultIsBanned,
                viewModel.resultWish,
                if (replyCount != viewModel.initReplyCount) replyCount else null,
                viewModel.mId
            )
        }
        return null
    }

    /**
     * byUserAction is true from a reply or comment tap and false from the keyboard-show callback.
     */
    private fun setInputHintMsg(byUserAction: Boolean) {
        val hint = inputHint()
        binding.vReply.etInputReply.hint = hint
        if (byUserAction && clickHandler.fromReply == null) {
            // With no reply target, the banner text is left alone while the banner is visible,
            // because that banner is about to collapse.
            if (!binding.vReply.vReReplyNoti.isVisible) {
                binding.vReply.tvReReplyNotiText.text = hint
            }
        } else {
            binding.vReply.tvReReplyNotiText.text = hint
        }
        if (byUserAction) {
            if (clickHandler.fromReply != null) {
                if (!binding.vReply.vReReplyNoti.isVisible) {
                    binding.vReply.vReReplyNoti.expandAnimOnPosition(isFillAfter = true)
                }
            } else if (binding.vReply.vReReplyNoti.isVisible) {
                clickHandler.onClickReReplyNotiClose()
            }
        } else if (clickHandler.fromReply != null) {
            binding.vReply.vReReplyNoti.doFadeInAnim {
                binding.vReply.vReReplyNoti.isVisible = true
            }
        }
    }

    private fun stopScroll() {
        binding.list.stopScroll()
    }

    /**
     * Own items get a "to me" text. Otherwise the nickname is used when present, and a generic
     * text when it is blank.
     */
    private fun inputHint(): String {
        val hintText: String
        if (clickHandler.fromReply != null) {
            hintText = when {
                clickHandler.fromReply?.second?.reply?.isMine() == true -> "나에게 답글 남기는 중"
                else -> clickHandler.fromReply?.second?.reply?.nickName.orEmpty().let { name ->
                    if (name.isNotEmpty()) name + "님에게 답글 남기는 중" else "답글 남기는 중"
                }
            }
        } else {
            hintText = when {
                viewModel.singleFeedData.value?.review?.isMine() == true -> "나에게 댓글 남기는 중"
                else -> viewModel.singleFeedData.value?.review?.userName.orEmpty().let { name ->
                    if (name.isNotEmpty()) name + "님에게 댓글 남기는 중" else "댓글 남기는 중"
                }
            }
        }
        return hintText
    }

    inner class ClickHandler :
        Review3HeaderBarClickHandlerBackTypeI,
        Review3FeedListItemClickHandlerI,
        Review3FeedItemClickProt,
        Review3FeedDetailNetProt {
        /**
         * Holds the adapter position and the reply being answered. Null means a top-level comment
         * on the feed.
         */
        var fromReply: Pair<Int, Review3FeedDetailUiModel.Review3ReReplyUiModel>? = null
        private val logPage = "APP_게시물상세"

        override fun getNetParams(): Review3FeedDetailNetParams {
            return Review3FeedDetailNetParams(this@Review3FeedDetailFragment, viewModel)
        }

        override fun onClickBack() {
            viewModel.setOnFinishFragment()
        }

        override fun onClickFeedProfile(feed: Review3FeedUiModel) {
            val profileVh = getProfileVh(binding.list)
            ReviewPreLoadMgr.doPrevCall(
                preLoadKey = "Review3ChannelHomeFragment",
                nonLogin = { viewModel.preLoadChannelHome() },
                loading = { isLoading: Boolean -> profileVh?.showProfileLoading(isLoading) },
                callback = { navViewModel.navigateToChannelHome(viewModel.mId) }
            )
        }

        override fun onClickFeedMedia(feed: Review3FeedUiModel, mediaPosition: Int) {
        }

        override fun onClickFeedDetail(feed: Review3FeedUiModel) {
        }

        override fun onClickFeedDeal(feed: Review3FeedUiModel) {
            Navigator.showDeal(context, feed.data.getNpDeal())
        }

        override fun onClickFeedWish(feed: Review3FeedUiModel) {
            startLoginViewIfNotLogin(
                requireContext(),
                loginLauncher,
                action = { netProfileFeedWish(binding.list, feed) }
            )
        }

        override fun onClickFeedHelpful(feed: Review3FeedUiModel) {
            startLoginViewIfNotLogin(
                requireContext(),
                loginLauncher,
                action = { netProfileFeedHelpful(binding.list, feed) }
            )
        }

        override fun onClickFeedShare(feed: Review3FeedUiModel) {
            //공유시기는 로그인 불필요
            val title = if (feed.data.isMine()) "나의 피드 공유" else "피드 공유"
            // Sharing needs no login, unlike the other feed actions.
            val url = feed.data.linkShareReview.value
            startShareFeed(this@Review3FeedDetailFragment, title, url)
        }

        override fun onClickFeedOptions(feed: Review3FeedUiModel) {
            startLoginViewIfNotLogin(
                requireContext(),
                loginLauncher,
                action = {
                    if (feed.data.isMine()) {
                        doMyUserClickOptions(
                            this@Review3FeedDetailFragment,
                            { onClickFeedModify(feed) },
                            { netProfileRemoveFeed(binding.list, feed) { viewModel.setOnFinishFragment() } }
                        )
                    } else {
                        doOtherUserClickOptions(
                            this@Review3FeedDetailFragment,
                            feed.data,
                            emptyList(),
                            { isReport, item -> netProfileReportFeed(binding.list, feed, isReport, item, {}, {}) },
                            {},
                            {},
                            {}
                        )
                    }
                }
            )
        }

        override fun onClickReply(feed: Review3FeedUiModel) {
            startLoginViewIfNotLogin(
                requireContext(),
                loginLauncher,
                REQ_VALUE_SHOW_KEYPAD_AFTER_LOGIN,
                action = {
                    fromReply = null
                    doShowKeyboard()
                }
            )
        }

        override fun onClickTemporaryFeedModify(feed: Review3FeedUiModel) {
        }

        override fun onClickFeedModify(feed: Review3FeedUiModel) {
        }

        override fun onClickOgTag(ogTag: OgTagInfo?) {
            showOgTagWebView(requireContext(), ogTag)
        }

        fun onClickLogOutInputTextView() {
            startLoginViewIfNotLogin(
                requireContext(),
                loginLauncher,
                REQ_VALUE_SHOW_KEYPAD_AFTER_LOGIN,
                action = {}
            )
        }

        fun onClickReplyProfile(itemData: Review3FeedDetailUiModel.Review3ReReplyUiModel, position: Int) {
            val vhitemProfile = getReplyVh(binding.list, position)
            ReviewPreLoadMgr.doPrevCall(
                preLoadKey = "Review3ChannelHomeFragment",
                nonLogin = { ReviewPreLoadMgr.preLoadChannelHome(itemData) },
                loading = { isLoading: Boolean -> vhitemProfile?.showProfileLoading(isLoading) },
                callback = { navViewModel.navigateToChannelHome(itemData) }
            )
        }

        fun onClickReplyHelpful(item: Review3FeedDetailUiModel.Review3ReReplyUiModel, position: Int) {
            val fragment = this@Review3FeedDetailFragment
            fragment.stopScroll()
            fragment.startLoginViewIfNotLogin(
                fragment.requireContext(),
                fragment.loginLauncher,
                action = { getReplyVh(fragment.binding.list, position)?.toggleHelpful(item) }
            )
        }

        fun onClickReplyWriteReply(position: Int, itemData: Review3FeedDetailUiModel.Review3ReReplyUiModel) {
            val fragment = this@Review3FeedDetailFragment
            fragment.startLoginViewIfNotLogin(
                fragment.requireContext(),
                fragment.loginLauncher,
                action = {
                    fromReply = Pair(position, itemData)
                    doShowKeyboard()
                }
            )
        }

        fun onClickReReplyNotiClose() {
            fromReply = null
            binding.vReply.vReReplyNoti.collapseAnimOnPosition(isFillAfter = true)
            // fromReply is null by now, so the hint falls back to the feed-level text.
            binding.vReply.etInputReply.hint = inputHint()
        }

        fun onClickReplyOptions(position: Int, itemData: Review3FeedDetailUiModel.Review3ReReplyUiModel) {
            val fragment = this@Review3FeedDetailFragment
            fragment.startLoginViewIfNotLogin(
                fragment.requireContext(),
                fragment.loginLauncher,
                action = {
                    if (itemData.reply?.isMine() == true) {
                        showMineReplyClickOptions(fragment, itemData) {
                            netDeleteReply(fragment.binding.list, position, itemData)
                        }
                    } else {
                        showOtherUserReplyClickOptions(
                            fragment,
                            itemData,
                            emptyList(),
                            { isReport, _ -> if (!isReport) netReplyReportCancel(fragment.binding.list, position, itemData) },
                            {},
                            {},
                            {}
                        )
                    }
                }
            )
        }

        fun onClickSendReplyIcon() {
            if (fromReply == null) {
                //네트워크 요청
                netSendReply(binding.list, viewModel.inputReplyAndReReply.value) {
                    sendLogTrackingForSendReply()
                    getProfileVh(binding.list)?.setReplyCount(viewModel.replyCount)
                }
            } else {
                // A top-level reply gets an answer through netSendReplyOfReply. When the target is
                // itself a reply-of-reply, the text goes through netSendReply, the same call as a
                // top-level comment.
                if (fromReply!!.second.isReplyOfReply().not()) { //댓글인 경우
                    netSendReplyOfReply(binding.list, fromReply!!.first, fromReply!!.second, viewModel.inputReplyAndReReply.value, fromReply) {
                        sendLogTrackingForSendReply()
                        getProfileVh(binding.list)?.setReplyCount(viewModel.replyCount)
                    }
                } else { //대댓글인 경우
                    netSendReply(binding.list, viewModel.inputReplyAndReReply.value) {
                        sendLogTrackingForSendReply()
                        getProfileVh(binding.list)?.setReplyCount(viewModel.replyCount)
                    }
                }
            }
        }

        private fun sendLogTrackingForSendReply() {
            sendEventLogTracking(logPage, "입력창영역_클릭", "댓글작성완료")
            sendCustomClickLogTracking(pointCount = "1")
        }

        private fun doShowKeyboard() {
            // If the keyboard is already up, the helper fires no show event, so the hint and
            // banner are updated here. Otherwise showing the IME triggers the helper, which calls
            // setInputHintMsg(false).
            if (keyboardHelper?.isShowKeyboard == true) {
                setInputHintMsg(true)
            } else {
                binding.vReply.etInputReply.requestFocus()
                binding.vReply.etInputReply.showIME()
            }
        }
    }
}
