/*
 * Shows one review feed with its replies in a list and lets the user reply, reply to a reply, mark
 * a feed or reply helpful, wish, share, report, ban, edit or delete, then hands back a summary of
 * what changed when the screen closes. onCreateView builds the binding once, starts observer
 * coroutines in the view model's scope and attaches a FeedDetailAdapter. ClickHandler receives
 * clicks from the binding and the adapter and passes most actions through startLoginViewIfNotLogin
 * together with loginLauncher. Login results come back through loginLauncher, while edit and
 * delete results come back through back stack saved state read in onResume. Changes collect in the
 * view model's result fields, and finishWithResult packs them into a Review3FeedChangeResult, put
 * either into the back stack or into the activity result depending on fromType.
 */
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
import app.util5.doFadeInAnim
import com.renrito.review3.common.getCurrentStackSavedSateValueAndRemoveKey
import app.util5.isNotNullEmpty
import extension.setBackStackSavedStateValue
import feature.feed.args.FeedDetailArgs
import feature.feed.args.Review3FeedDetailViewModel
import kotlinx.coroutines.launch
import app.login.AppLoginManager
import app.util3.Navigator
import viewmodel.ReviewNavViewModel
import toast.toastInfoIcon
import trace.TraceLogger.addTrace
import viewext.collapseAnimOnPosition
import viewext.expandAnimOnPosition
import viewext.showIME
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers

/**
 * The binding and its observers outlive the fragment's views: the binding is inflated only while
 * _binding is null and is cleared only in onDestroy, so a new onCreateView after returning from
 * another destination reuses the same root view.
 */
class Review3FeedDetailFragment : Fragment(),
    Review3BottomDialogProt,
    Review3FeedProt,
    Review3CommonFragmentViewProt,
    Review3CommonNetErrorProt,
    CommonLogProt,
    Review3LoginProt {

    companion object {
        /**
         * Request value handed to startLoginViewIfNotLogin; when login returns RESULT_OK carrying
         * it under loginRequestKey, the login callback focuses the reply input and shows the
         * keyboard.
         */
        const val REQ_VALUE_SHOW_KEYPAD_AFTER_LOGIN = "REQ_VALUE_SHOW_KEYPAD_AFTER_LOGIN"
        /**
         * Also serves as managerKey, which goes to the adapter and to
         * Review3MediaVideoPlayManager.releaseAll in onDestroy.
         */
        const val PRE_LOAD_KEY = "Review3FeedDetailFragment"
        /**
         * The feed itself sits at list position 0 and replies start at 1, so notifyItemChanged(0)
         * in ClickOptions redraws the feed item.
         */
        const val FEED_DETAIL_POSITION_IN_LIST = 0
        const val FIRST_REPLY_POSITION_IN_LIST = FEED_DETAIL_POSITION_IN_LIST + 1
    }

    internal var _binding: Review3FeedDetailBinding? = null
    /**
     * Throws when read before onCreateView inflates the layout, after onDestroy, or when reviewSeq
     * was "0" and no layout was built.
     */
    internal val binding: Review3FeedDetailBinding get() = _binding!!

    /**
     * When true, the next onResume skips its reload checks once and resets it. It is set on the
     * first view creation and by the login callback's beforeMidCall hook.
     */
    private var resumeSkipped: Boolean = false
    /**
     * Its callback updates the hint and reply banner when the keyboard opens and clears the reply
     * target when it closes; doShowKeyboard reads isShowKeyboard from it.
     */
    private var keyboardHelper: KeyboardDetectHelper? = null
    /**
     * Run from onDestroy after the binding is cleared, for cleanup tied to this fragment's
     * lifetime.
     */
    internal var destroyCallback: (() -> Unit)? = null
    /**
     * Captured once at construction; keys this screen's login state in ReviewBackStackUpdateMgr:
     * stored in onPause, compared in onResume, removed in onDestroy.
     */
    private val instanceTag = toString()

    /**
     * Scoped to review3_nav_graph, so it is shared with other destinations of that graph, and it
     * is also passed to the adapter.
     */
    private val navViewModel: ReviewNavViewModel by navGraphViewModels(R.id.review3_nav_graph)
    internal val navArgs: FeedDetailArgs by navArgs()

    /**
     * Lazy, so the view model is first built in onCreateView, once the nav args can be read.
     */
    internal val viewModel: Review3FeedDetailViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory ignores modelClass and always builds Review3FeedDetailViewModel
                    // from the nav args; a null mId becomes an empty string.
                    return Review3FeedDetailViewModel(navArgs.reviewSeq, navArgs.mId ?: "", navArgs.fromWhere, navArgs.fromType) as T
                }
            }
        ).get(Review3FeedDetailViewModel::class.java)
    }

    private val managerKey = PRE_LOAD_KEY
    /**
     * One instance is shared by the binding, the adapter and the login callback, so fromReply set
     * in one place is seen by all of them.
     */
    private val clickHandler by lazy { ClickHandler() }
    internal val feedAdapter by lazy { FeedDetailAdapter(this, clickHandler, navViewModel, managerKey) }

    internal val defaultReviewSeq = "0"
    /**
     * Set to viewModel.reviewSeq on the first view creation; onResume reloads for a feedInfoMap
     * entry only while this still equals defaultReviewSeq.
     */
    internal var lastReviewSeq = "0"

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * while the fragment is being created.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ReviewLoginActivityResultCallback(
                beforeMidCall = { resumeSkipped = true },
                resultCallback = { result, _ ->
                    viewModel.setIsLoggedIn(AppLoginManager.getInstance().isLogin(requireContext()))
                    if (result.resultCode == Activity.RESULT_OK) {
                        // After a successful login, the list reloads so items reflect the
                        // logged-in user.
                        feedAdapter.refresh()
                        when (result.data?.getStringExtra(loginRequestKey)) {
                            REQ_VALUE_SHOW_KEYPAD_AFTER_LOGIN -> {
                                viewModel.viewModelScope.delayLaunch {
                                    // Clearing the target first makes the focused input post a
                                    // top-level reply.
                                    clickHandler.fromReply = null
                                    binding.vReply.etInputReply.requestFocus()
                                    binding.vReply.etInputReply.showIME()
                                }
                            }
                            else -> { }
                        }
                    } else {
                        // Reached when the login screen did not return RESULT_OK.
                        this.toastInfoIcon("로그인시 이용 가능합니다.")
                    }
                }
            )
        )

    /**
     * Page identifier this fragment provides through CommonLogProt.
     */
    override val customLogPage: String = "304"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // "0" equals defaultReviewSeq and means no review. The screen shows a toast and closes
        // without inflating, so this call returns null.
        if (navArgs.reviewSeq == "0") {
            this.toastInfoIcon("존재 하지 않는 Review Seq 입니다.")
            finishWithResult()
        } else {
            if (_binding == null) {
                // The first onResume after creation has nothing to reload, because the list loads
                // fresh.
                resumeSkipped = true
                lastReviewSeq = viewModel.reviewSeq

                sendViewLogTracking("게시물상세")
                sendCustomViewLogTracking("0")

                keyboardHelper = KeyboardDetectHelper(requireActivity()) { showKeyboard ->
                    if (showKeyboard) {
                        // Keyboard opened by focus: byUserAction false makes the reply banner fade
                        // in when a reply target is already set.
                        setInputHintMsg(false)
                    } else {
                        binding.vReply.etInputReply.hint = "댓글을 남겨주세요"
                        binding.vReply.etInputReply.clearFocus()
                        binding.vReply.vReReplyNoti.isVisible = false
                        // Keyboard closed: the target is dropped, so the next send posts a
                        // top-level reply.
                        clickHandler.fromReply = null
                    }
                }

                _binding = Review3FeedDetailBinding.inflate(inflater, container, false)
                binding.clickHandler = clickHandler
                binding.viewModel = viewModel

                // Kept so feedChangeResult can tell whether the reply count changed on this
                // screen.
                viewModel.initReplyCount = navArgs.initReplyCount

                // The view model's flows, each collected by its own observer while the view model lives.
                val fragment = this@Review3FeedDetailFragment
                // These run only inside the null-binding branch, so each observer starts once per
                // inflation, not on every onCreateView. They hold the fragment and stop when
                // viewModelScope is cancelled.
                viewModel.viewModelScope.launch { InputReplyObserver(fragment).observe() }
                viewModel.viewModelScope.launch { ProfileLoadErrorObserver(fragment).observe() }
                viewModel.viewModelScope.launch { HideKeyboardObserver(fragment).observe() }
                viewModel.viewModelScope.launch { ReplyListObserver(fragment).observe() }
                viewModel.viewModelScope.launch { ListScrollObserver(fragment).observe() }
                viewModel.viewModelScope.launch { FinishFlowCollector(fragment).collect() }
                binding.list.adapter = feedAdapter
                // Called after the adapter is attached, so the first state the view model sees
                // matches the current login.
                viewModel.setIsLoggedIn(AppLoginManager.getInstance().isLogin(requireContext()))
            }
            // Back press goes to onClickBack, which only signals the view model through
            // setOnFinishFragment and does not pop the screen itself.
            initInterceptBackPress(clickHandler::onClickBack)
            // Set on every onCreateView because viewLifecycleOwner changes with each view, while
            // the binding is kept.
            binding.lifecycleOwner = viewLifecycleOwner
        }
        return _binding?.root
    }

    override fun onDestroy() {
        // The binding is released here, not in onDestroyView, to match its reuse in onCreateView.
        _binding = null
        destroyCallback?.invoke()
        ReviewBackStackUpdateMgr.removeLoginState(instanceTag)
        Review3MediaVideoPlayManager.releaseAll(managerKey)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Snapshot taken when leaving the screen; isChangedLoginState compares against it on the
        // next resume.
        ReviewBackStackUpdateMgr.setLoginState(instanceTag)
    }

    override fun onResume() {
        super.onResume()
        addTrace(this::class.java.simpleName)

        // Each saved-state value is removed as it is read, so each result is handled once. A
        // non-empty delete flag records deleteFeedValue, asks to finish and skips the rest.
        val isReviewDelete = getCurrentStackSavedSateValueAndRemoveKey<String>("RETURN_KEY_IS_REVIEW_DELETE")
        if (isReviewDelete.isNotNullEmpty()) {
            viewModel.setResultValue(deleteFeedValue = true)
            viewModel.setOnFinishFragment()
            return
        }

        // Result of the write screen. Only Type.Edit with a reviewSeq and an existing binding is
        // acted on: the result gets a refresh flag, the edit is recorded in
        // ReviewBackStackUpdateMgr and the list reloads. While a bundle is present, resumeSkipped
        // stays as it was.
        val bundle = getCurrentStackSavedSateValueAndRemoveKey<Review3WriteAndEditCallBackData>("review3RegisterBundle")
        if (bundle != null) {
            when (bundle.type) {
                Type.Edit -> {
                    val reviewSeq = bundle.reviewSeq
                    if (_binding != null && reviewSeq != null) {
                        viewModel.setResultValue(refreshFeedValue = true)
                        ReviewBackStackUpdateMgr.addFeedInfo(reviewSeq, viewModel.mId, isEdited = true)
                        feedAdapter.refresh()
                    }
                }
                else -> {}
            }
        } else if (resumeSkipped) {
            // Uses up the one-time skip set at creation or before a login result.
            resumeSkipped = false
        } else {
            // The login state differs from the onPause snapshot: a notice is shown and the list
            // reloads.
            if (ReviewBackStackUpdateMgr.isChangedLoginState(instanceTag)) {
                ReviewBackStackUpdateMgr.showNotiToast(this, true)
                feedAdapter.refresh()
            } else if (ReviewBackStackUpdateMgr.feedInfoMap.containsKey(viewModel.reviewSeq) && lastReviewSeq == defaultReviewSeq) {
                // Setting lastReviewSeq away from "0" makes this a one-time reload.
                lastReviewSeq = viewModel.reviewSeq
                feedAdapter.refresh()
            }
        }
    }

    /**
     * 반드시 isReportedUser 또는 isBannedUser 둘중 하나는 null 이 아니어야 한다.
     */
    fun updateUiProfileForBanAndReportUser(isReportedUser: Boolean? = null, isBannedUser: Boolean? = null) {
        // Calling with both arguments null throws.
        if (isReportedUser == null && isBannedUser == null) throw Exception("isReportedUser 나 isBannedUser 중 하나는 null이 아니어야 합니다. ")

        // Masking applies whenever isReportedUser is given, true or false, or when isBannedUser is
        // true.
        if (isReportedUser != null || isBannedUser == true) {
            binding.header.setTitle(getString(R.string.review3_deleted_data, "*****"))
            binding.vReply.ivReplyProfile.setImageResource(R.drawable.transparent)
            (binding.list.adapter as? FeedDetailAdapter)?.notifyMaskingProfile(isReportedUser, isBannedUser)
        }
        when {
            (isReportedUser == true) -> viewModel.setResultValue(userReported = true)
            (isBannedUser != null) -> viewModel.setResultValue(banned = isBannedUser)
            else -> { }
        }
        when {
            (isReportedUser == true) || (isBannedUser == true) -> {
                // A report or ban marks the view model's state and sets isLocalUpdate before the
                // reload below.
                viewModel.setReportAndBanned()
                viewModel.isLocalUpdate = true
            }
            else -> { }
        }
        feedAdapter.refresh()
        // Input is enabled only when one flag is explicitly false. For example, isBannedUser =
        // false after an unban enables it, while isReportedUser = true disables it.
        viewModel.setIsAbleInputReply(isReportedUser == false || isBannedUser == false)
    }

    internal fun finishWithResult() {
        // In-graph callers read the result from the previous back stack entry under
        // RETURN_KEY_CHANGED_FEED. Otherwise it is returned as an activity result and the activity
        // finishes.
        if (viewModel.fromType == FromType.NAV_FRAGMENT) {
            this.setBackStackSavedStateValue("RETURN_KEY_CHANGED_FEED", feedChangeResult(), true)
        } else {
            requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("RETURN_KEY_CHANGED_FEED", feedChangeResult())
            })
            requireActivity().finish()
        }
    }

    // Returns null when nothing about the feed changed on this screen.
    private fun feedChangeResult(): Review3FeedChangeResult? {
        // Only the reply count is compared with its starting value; every other field counts as a
        // change when it is non-null. For example, initReplyCount 3 with 5 now sends 5, and equal
        // counts send null for that field.
        val replyCount = viewModel.getReplyCount()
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
        // No field is set and the count is unchanged.
        return null
    }

    /**
     * byUserAction is true from doShowKeyboard, when the keyboard is already open, and false from
     * the keyboard helper when it opens.
     */
    private fun setInputHintMsg(byUserAction: Boolean) {
        val hint = inputHint()
        binding.vReply.etInputReply.hint = hint
        // The banner text is always refreshed, except on a user action with no target while the
        // banner is showing; that banner is about to be closed below.
        if (byUserAction && clickHandler.fromReply == null) {
            if (!binding.vReply.vReReplyNoti.isVisible) {
                binding.vReply.tvReReplyNotiText.text = hint
            }
        } else {
            binding.vReply.tvReReplyNotiText.text = hint
        }
        if (byUserAction) {
            // User action: a target opens a hidden banner, and no target closes a visible one.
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
     * With a reply target, the hint uses that reply's isMine and nickName; otherwise it uses the
     * feed's review isMine and userName. An empty name gives the generic text.
     */
    private fun inputHint(): String {
        val hintText: String
        if (clickHandler.fromReply != null) {
            hintText = when {
                clickHandler.fromReply?.second?.reply?.isMine == true -> "나에게 답글 남기는 중"
                else -> clickHandler.fromReply?.second?.reply?.nickName.orEmpty().let { name ->
                    if (name.isNotEmpty()) name + "님에게 답글 남기는 중" else "답글 남기는 중"
                }
            }
        } else {
            hintText = when {
                viewModel.singleFeedData.value?.review?.isMine == true -> "나에게 댓글 남기는 중"
                else -> viewModel.singleFeedData.value?.review?.userName.orEmpty().let { name ->
                    if (name.isNotEmpty()) name + "님에게 댓글 남기는 중" else "댓글 남기는 중"
                }
            }
        }
        return hintText
    }

    /**
     * fromReply holds the reply being answered as (list position, reply model); null means the
     * next send is a top-level reply. netParams is rebuilt from the fragment and view model on
     * each read.
     */
    inner class ClickHandler :
        Review3HeaderBarClickHandlerBackTypeI,
        Review3FeedListItemClickHandlerI,
        Review3FeedItemClickProt,
        Review3FeedDetailNetProt {
        var fromReply: Pair<Int, Review3FeedDetailUiModel.Review3ReReplyUiModel>? = null
        private val logPage = "APP_게시물상세"

        override val netParams: Review3FeedDetailNetParams
            get() = Review3FeedDetailNetParams(this@Review3FeedDetailFragment, viewModel)

        override fun onClickBack() {
            viewModel.setOnFinishFragment()
        }

        /**
         * Preloads the profile of viewModel.mId through ReviewPreLoadMgr under the channel home
         * key. The progress toggle is bound to the feed's profile view holder, and navigation runs
         * once the preload completes.
         */
        override fun onClickFeedProfile(model: Review3FeedUiModel?) {
            val feed = model ?: return
            val profileVh = binding.list.getProfileVh()
            ReviewPreLoadMgr.doPrevCall(
                key = "Review3ChannelHomeFragment",
                apiSyncCall = { repo -> repo.reqSyncProfile(viewModel.mId, 20) },
                onShowProgress = ProfileProgressToggle(profileVh),
                onCompletedPreCall = NavigateToChannelHome(this@Review3FeedDetailFragment)
            )
        }

        /**
         * No action on this screen.
         */
        override fun onClickFeedMedia(model: Review3FeedUiModel?, mediaPosition: Int) {
        }

        /**
         * Already on the detail screen, so this does nothing.
         */
        override fun onClickFeedDetail(model: Review3FeedUiModel?) {
        }

        override fun onClickFeedDeal(model: Review3FeedUiModel?) {
            val feed = model ?: return
            Navigator.showDeal(context, feed.data.getNpDeal())
        }

        override fun onClickFeedWish(model: Review3FeedUiModel?) {
            val feed = model ?: return
            // The wish request is the logged-in action. No request key is passed, so a successful
            // login only reloads the list.
            startLoginViewIfNotLogin(
                requireContext(),
                loginLauncher,
                whenIfLogin = { binding.list.netProfileFeedWish(feed) }
            )
        }

        override fun onClickFeedHelpful(model: Review3FeedUiModel?) {
            val feed = model ?: return
            startLoginViewIfNotLogin(
                requireContext(),
                loginLauncher,
                whenIfLogin = HelpfulAction(this, this@Review3FeedDetailFragment, feed)
            )
        }

        override fun onClickFeedShare(model: Review3FeedUiModel?) {
            // Sharing needs no login, so it skips startLoginViewIfNotLogin; the title depends on
            // whether the feed is the user's own.
            val feed = model ?: return
            //공유시기는 로그인 불필요
            val title = if (feed.data.isMine) "나의 피드 공유" else "피드 공유"
            val url = feed.data.linkShareReview.value
            this@Review3FeedDetailFragment.startShareFeed(title, url)
        }

        override fun onClickFeedOptions(model: Review3FeedUiModel?) {
            val feed = model ?: return
            startLoginViewIfNotLogin(
                requireContext(),
                loginLauncher,
                whenIfLogin = ClickOptions(this, this@Review3FeedDetailFragment, feed)
            )
        }

        override fun onClickReply(model: Review3FeedUiModel?) {
            val feed = model ?: return
            // The keypad request key makes a successful login open the keyboard for a top-level
            // reply.
            startLoginViewIfNotLogin(
                requireContext(),
                loginLauncher,
                REQ_VALUE_SHOW_KEYPAD_AFTER_LOGIN,
                whenIfLogin = {
                    fromReply = null
                    doShowKeyboard()
                }
            )
        }

        /**
         * Modify actions do nothing on this screen.
         */
        override fun onClickTemporaryFeedModify(model: Review3FeedUiModel?) {
        }

        override fun onClickFeedModify(model: Review3FeedUiModel?) {
        }

        override fun onClickOgTag(ogTag: OgTagInfo) {
            showOgTagWebView(requireContext(), ogTag)
        }

        /**
         * Tapping the input while logged out: the logged-in action is empty, and the request key
         * makes the login result focus the input.
         */
        fun onClickLogOutInputTextView() {
            startLoginViewIfNotLogin(
                requireContext(),
                loginLauncher,
                REQ_VALUE_SHOW_KEYPAD_AFTER_LOGIN,
                whenIfLogin = {}
            )
        }

        fun onClickReplyProfile(itemData: Review3FeedDetailUiModel.Review3ReReplyUiModel, position: Int) {
            val vhitemProfile = binding.list.getReplyVh(position)
            // Same preload as onClickFeedProfile, but for the reply author, with progress on that
            // reply's view holder.
            ReviewPreLoadMgr.doPrevCall(
                key = "Review3ChannelHomeFragment",
                apiSyncCall = { repo -> repo.reqSyncProfile(itemData.reply.mId, 20) },
                onShowProgress = vhitemProfile.createProfileProgressListener(),
                onCompletedPreCall = createChannelHomeListener2(itemData)
            )
        }

        fun onClickReplyHelpful(item: Review3FeedDetailUiModel.Review3ReReplyUiModel, position: Int) {
            val fragment = this@Review3FeedDetailFragment
            // Scrolling is stopped before the helpful request runs for the reply at this position.
            fragment.stopScroll()
            fragment.startLoginViewIfNotLogin(
                fragment.requireContext(),
                fragment.loginLauncher,
                whenIfLogin = ReplyHelpfulLaunchAction(fragment, this, position, item)
            )
        }

        /**
         * Sets the reply target, then opens the keyboard or updates the hint and banner if it is
         * already open.
         */
        fun onClickReplyWriteReply(position: Int, itemData: Review3FeedDetailUiModel.Review3ReReplyUiModel) {
            val fragment = this@Review3FeedDetailFragment
            fragment.startLoginViewIfNotLogin(
                fragment.requireContext(),
                fragment.loginLauncher,
                whenIfLogin = {
                    fromReply = Pair(position, itemData)
                    doShowKeyboard()
                }
            )
        }

        /**
         * Closing the banner returns the input to a top-level reply.
         */
        fun onClickReReplyNotiClose() {
            fromReply = null
            binding.vReply.vReReplyNoti.collapseAnimOnPosition(isFillAfter = true)
            binding.vReply.etInputReply.hint = inputHint()
        }

        /**
         * Own reply: the menu offers delete. Other users' replies: only the first callback acts,
         * undoing a report when isReport is false; the remaining callbacks are empty.
         */
        fun onClickReplyOptions(position: Int, itemData: Review3FeedDetailUiModel.Review3ReReplyUiModel) {
            val fragment = this@Review3FeedDetailFragment
            fragment.startLoginViewIfNotLogin(
                fragment.requireContext(),
                fragment.loginLauncher,
                whenIfLogin = {
                    if (itemData.reply?.isMine == true) {
                        fragment.showMineReplyClickOptions(itemData) {
                            fragment.binding.list.netDeleteReply(position, itemData)
                        }
                    } else {
                        fragment.showOtherUserReplyClickOptions(itemData,
                            emptyList(),
                            { isReport, _ -> if (!isReport) fragment.binding.list.netReplyReportCancel(position, itemData) },
                            {},
                            {},
                            {}
                        )
                    }
                }
            )
        }

        /**
         * With no target, a top-level reply is sent. A target that is a top-level reply gets a
         * reply-of-reply at its position. A target that is itself a reply-of-reply is sent through
         * netSendReply like a top-level reply. Each success logs and updates the count shown in
         * the profile view holder.
         */
        fun onClickSendReplyIcon() {
            if (fromReply == null) {
                //네트워크 요청
                binding.list.netSendReply(viewModel.inputReplyAndReReply.value) {
                    sendLogTrackingForSendReply()
                    binding.list.getProfileVh()?.setReplyCount(viewModel.getReplyCount())
                }
            } else {
                if (fromReply!!.second.isReplyOfReply.not()) { //댓글인 경우
                    binding.list.netSendReplyOfReply(fromReply!!.first, fromReply!!.second, viewModel.inputReplyAndReReply.value, fromReply) {
                        sendLogTrackingForSendReply()
                        binding.list.getProfileVh()?.setReplyCount(viewModel.getReplyCount())
                    }
                } else { //대댓글인 경우
                    binding.list.netSendReply(viewModel.inputReplyAndReReply.value) {
                        sendLogTrackingForSendReply()
                        binding.list.getProfileVh()?.setReplyCount(viewModel.getReplyCount())
                    }
                }
            }
        }

        /**
         * Logs a completed reply through both the event log and the custom click log.
         */
        private fun sendLogTrackingForSendReply() {
            sendEventLogTracking(logPage, "입력창영역_클릭", "댓글작성완료")
            sendCustomClickLogTracking(slot = "1")
        }

        /**
         * An already open keyboard fires no helper callback, so the hint and banner are updated
         * directly; otherwise focus and showIME lead to the helper's callback.
         */
        internal fun doShowKeyboard() {
            if (keyboardHelper?.isShowKeyboard == true) {
                setInputHintMsg(true)
            } else {
                binding.vReply.etInputReply.requestFocus()
                binding.vReply.etInputReply.showIME()
            }
        }

        /**
         * Runs the feed helpful request as the logged-in action; with(handler) puts the
         * ClickHandler in scope as implicit receiver for the call.
         */
        inner class HelpfulAction(
            private val handler: ClickHandler,
            private val fragment: Review3FeedDetailFragment,
            private val model: Review3FeedUiModel,
        ) : () -> Unit {
            override fun invoke() {
                with(handler) { fragment.binding.list.netProfileFeedHelpful(model) }
            }
        }

        // Option menu of a feed: edit/remove for the user's own feed, report/ban/profile for other users' feeds.
        inner class ClickOptions(
            private val handler: ClickHandler,
            private val fragment: Review3FeedDetailFragment,
            private val model: Review3FeedUiModel,
        ) : () -> Unit {
            /**
             * Own feed: the first callback opens the write screen in edit mode, and the second
             * removes the feed, then marks it for refresh and closes the screen.
             */
            override fun invoke() {
                when (model.data.isMine) {
                    true -> with(handler) { fragment.doMyUserClickOptions({
                        fragment.viewModel.viewModelScope.launch(Dispatchers.Main) {
                            // Navigation runs on Main inside runCatching, so a failed navigate is
                            // dropped.
                            runCatching {
                                fragment.findNavController().navigate(
                                    FeedDetailDirections.actionFeedDetailToReviewWrite(
                                        type = Type.Edit,
                                        id = fragment.viewModel.reviewSeq,
                                        fromType = FromType.NAV_FRAGMENT,
                                    )
                                )
                            }
                        }
                    }, {
                        fragment.binding.list.netProfileRemoveFeed(model, {
                            fragment.viewModel.setResultValue(refreshFeedValue = true)
                            fragment.viewModel.setOnFinishFragment()
                        })
                    }) }
                    else -> with(handler) { fragment.doOtherUserClickOptions(model.data,
                        fragment.viewModel.getReviewReportType(),
                        { isBlockUser, choiceItem ->
                            fragment.binding.list.netProfileReportFeed(model,
                                isBlockUser,
                                choiceItem,
                                { isReported ->
                                    fragment.viewModel.setResultValue(isReported = isReported)
                                    // A successful report marks the model and the view model,
                                    // reloads and redraws the feed item. Reply input follows the
                                    // result, off when reported.
                                    when (isReported) {
                                        true -> {
                                            model.data.isReported = true
                                            fragment.viewModel.setReportAndBanned()
                                            fragment.viewModel.isLocalUpdate = true
                                            fragment.feedAdapter.refresh()
                                            fragment.binding.list.adapter?.notifyItemChanged(0)
                                        }
                                        else -> fragment.feedAdapter.refresh()
                                    }
                                    fragment.viewModel.setIsAbleInputReply(!isReported)
                                }, {
                                    // In each of these net calls, the second callback records
                                    // refreshFeedValue and closes the screen.
                                    fragment.viewModel.setResultValue(refreshFeedValue = true)
                                    fragment.viewModel.setOnFinishFragment()
                                }
                            )
                        },
                        { choiceItem ->
                            fragment.binding.list.netReportUser(model.data.mId,
                                model.data.userName,
                                choiceItem,
                                {
                                    // Reporting the user masks the profile and disables reply
                                    // input through updateUiProfileForBanAndReportUser.
                                    fragment.updateUiProfileForBanAndReportUser(isReportedUser = true)
                                }, {
                                    fragment.viewModel.setResultValue(refreshFeedValue = true)
                                    fragment.viewModel.setOnFinishFragment()
                                }
                            )
                        },
                        { isBan ->
                            fragment.binding.list.netProfileBanUser(model.data.mId,
                                model.data.userName,
                                isBan,
                                { isBanned ->
                                    fragment.updateUiProfileForBanAndReportUser(isBannedUser = isBanned)
                                }, {
                                    fragment.viewModel.setResultValue(refreshFeedValue = true)
                                    fragment.viewModel.setOnFinishFragment()
                                }
                            )
                        },
                        {
                            // The last option opens the feed author's profile, run on Main.
                            fragment.viewModel.viewModelScope.launch(Dispatchers.Main) {
                                handler.onClickFeedProfile(model)
                            }
                        }
                    ) }
                }
            }
        }
    }
}
