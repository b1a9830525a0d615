/*
 * Shows another user's review home: a profile header and a paged feed of that user's reviews, with
 * ban, report, wish and helpful actions. The data-binding layout is built only on the first
 * onCreateView and reused after that. That first call wires the OtherHomeViewModel paging flow
 * into FeedListAdapter and sends the adapter's load states back to the view model. The inner
 * ClickHandler receives layout and list events and calls the view model's repositories inside
 * visibleOnLoading. With each result it patches the list or the view model's change records. On
 * back, those records go to the previous back-stack entry under RETURN_KEY_CHANGED_FEED, unless
 * the screen came from a deep link, in which case the activity finishes.
 */
package com.renrito.review3.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.renrito.R
import com.renrito.review3.common.Review3HelpfulData
import com.renrito.review3.common.Review3ProfileData
import com.renrito.review3.common.Review3WishResultData
import com.renrito.wmpwebmanager.cart.CartManager
import e8.NavViewModel
import eb.AppBridge
import f8.BackPressHost
import f8.BaseReviewFragment
import f8.BottomDialogHost
import f8.BottomOptionHandler
import f8.CategoryDivisionInfoListBinding
import f8.ChoiceItem
import f8.DialogDismisser
import f8.FooterLoadStateAdapter
import f8.ProfileBadgeHost
import f8.ResponseFailureHost
import f8.ReviewHomeClickHandler
import i8.FeedListHost
import i8.ReviewFeedItem
import i8.ReviewOptionsHandler
import i8.VideoManager
import i8.updateFeedFunctionButton
import i8.updateWishProductNo
import k4.DealNavigator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.paging.LoadState
import o8.FeedListAdapter
import o8.OtherHomeArgs
import o8.OtherHomeViewModel
import s9.DeviceInfoProvider
import v4.FragmentReviewOtherHomeBinding
import extension.setBackStackSavedStateValue
import w9.ToastUtils2
import wa.AppTrace

class Review3OtherHomeFragment :
    BaseReviewFragment(),
    BottomDialogHost,
    ProfileBadgeHost,
    BackPressHost,
    ResponseFailureHost,
    FeedListHost {

    companion object {
        /**
         * Key under which onClickBack stores a Review3Review3OtherHomeResult in the previous
         * back-stack entry's saved state when the feed changed.
         */
        const val RETURN_KEY_CHANGED_FEED = "RETURN_KEY_CHANGED_FEED"
    }

    /**
     * The same tag is given to FeedListAdapter and to VideoManager.releaseAll in onDestroy.
     */
    private val logTag = Review3OtherHomeFragment::class.java.simpleName

    private val navArgs: OtherHomeArgs by navArgs()

    /**
     * Kept across view recreation: onCreateView inflates only while this is null, and only
     * onDestroy clears it, so a returning view reuses the same layout, adapter and collectors.
     */
    private var binding: v4.FragmentReviewOtherHomeBinding? = null

    private val clickHandler by lazy { ClickHandler() }

    /**
     * Assigned on the first onCreateView; the retry in loadNetProfile and removeUserReview call
     * refresh on it, so they must not run before that.
     */
    lateinit var listAdapter: FeedListAdapter

    /**
     * Scoped to the navigation_review3_graph_landing graph, so every screen in that graph shares
     * this instance; it is passed to the list adapter.
     */
    private val landingViewModel: NavViewModel by navGraphViewModels(R.id.navigation_review3_graph_landing)
    private val otherHomeViewModel: OtherHomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Copied into the view model so onClickBack can choose between finishing the activity and
        // popping the back stack.
        otherHomeViewModel.isFromDeepLink = navArgs.isFromDeepLink
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            binding = v4.FragmentReviewOtherHomeBinding.inflate(inflater, container, false)
            binding!!.clickHandler = clickHandler
            binding!!.viewModel = otherHomeViewModel
            // Bindings observe through the current view lifecycle; the else branch sets it again
            // because each recreated view has a new owner.
            binding!!.lifecycleOwner = viewLifecycleOwner

            binding!!.rcList.itemAnimator = getFeedListDefaultItemAnimation()

            listAdapter = FeedListAdapter(this, landingViewModel, clickHandler, logTag)
            with(binding!!.rcList) {
                // The footer adapter renders the paging load state below the last feed item.
                this.adapter = listAdapter.withLoadStateFooter(FooterLoadStateAdapter())
            }

            initInterceptBackPress(clickHandler::onClickBack) // 백버튼 클릭핸들러 구현

            // These collectors run in viewModelScope, not the view lifecycle, so they outlive the
            // view until the view model is cleared; collectLatest cancels an unfinished submitData
            // when newer PagingData arrives.
            otherHomeViewModel.viewModelScope.launch {
                otherHomeViewModel.feedPagingData.collectLatest { listAdapter.submitData(it) }
            }
            otherHomeViewModel.viewModelScope.launch {
                // Adapter load states flow back to the view model, which can expose loading, empty
                // or error state to the layout.
                listAdapter.loadStateFlow.collectLatest { otherHomeViewModel.onFeedLoadState(it) }
            }
            otherHomeViewModel.viewModelScope.launch {
                // Each profileData emission re-evaluates every binding expression, so the header
                // shows the latest profile.
                otherHomeViewModel.profileData.collect { binding?.invalidateAll() }
            }

            // net
            loadNetProfile()

            // The cart badge callback is registered only if the device is online at creation time;
            // it writes the count as text into the header.
            if (DeviceInfoProvider.isConnected(requireContext())) {
                CartManager.register(this) { count ->
                    binding!!.vHeader.vMineCart.setCount(count.toString())
                }
            }
        } else {
            // Returning view: only the lifecycle owner changes, and nothing is reloaded.
            binding!!.lifecycleOwner = viewLifecycleOwner
        }

        return binding!!.root
    }

    override fun onDestroy() {
        // Cleanup order: dialogs owned by this fragment, then videos under logTag, then the
        // binding, so the next onCreateView builds everything anew.
        DialogDismisser.dismissOnDestroy(this)

        VideoManager.releaseAll(logTag)

        binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        AppTrace.addTrace("Review3OtherHomeFragment")
    }

    /**
     * Requests the profile for navArgs.mId. DoneState stores it through setProfileData, and the
     * profileData collector turns that into a rebind. Error code 9994 shows a dialog whose retry
     * reloads the profile and refreshes the feed, and whose other action pops back. Any other
     * error only shows a toast, and other states are ignored.
     */
    private fun loadNetProfile() {
        otherHomeViewModel.viewModelScope.launch {
            otherHomeViewModel.visibleOnLoading {
                when (val state = otherHomeViewModel.repoOtherHome.reqProfile(navArgs.mId)) {
                    is LoadState.DoneState -> {
                        otherHomeViewModel.setProfileData(state.resultData as Review3ProfileData)
                    }
                    is LoadState.ErrorState -> {
                        if (state.code == 9994) {
                            showDialogOnResponseFailure(state, {
                                loadNetProfile()
                                listAdapter.refresh()
                            }, { findNavController().popBackStack() })
                        } else {
                            showToastResponseFailure(state)
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * Inner class so every handler can reach the fragment's view model, adapter and navArgs; it is
     * bound to the layout and handed to the list adapter.
     */
    inner class ClickHandler :
        ReviewHomeClickHandler,
        CategoryDivisionInfoListBinding,
        BottomOptionHandler,
        ReviewOptionsHandler {

        /**
         * Bans or unbans the profile owner; success reloads the whole profile instead of patching
         * it, so the header shows the server's state.
         */
        private fun doBanUser(isBan: Boolean) {
            otherHomeViewModel.viewModelScope.launch {
                otherHomeViewModel.visibleOnLoading {
                    when (val state = otherHomeViewModel.repoOtherHome.reqBanUser(navArgs.mId, isBan)) {
                        is LoadState.DoneState -> {
                            loadNetProfile()
                        }
                        is LoadState.ErrorState -> {
                            showToastResponseFailure(state)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }

        /**
         * Reports one review with the chosen report type; only on success is the review taken out
         * of the feed.
         */
        private fun netReport(userReview: ReviewFeedItem, isBan: Boolean, reportType: ChoiceItem, position: Int) {
            otherHomeViewModel.viewModelScope.launch {
                otherHomeViewModel.visibleOnLoading {
                    when (val state = otherHomeViewModel.repoFeed.reqReportReview(userReview.data.reviewSeq, isBan, reportType)) {
                        is LoadState.DoneState -> {
                            removeUserReview(userReview)
                        }
                        is LoadState.ErrorState -> {
                            showToastResponseFailure(state)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }

        private fun removeUserReview(userReview: ReviewFeedItem) {
            // Nothing happens unless the view model reports that it removed the item. In that case
            // the removal is announced and the adapter refresh makes Paging reload from its
            // source.
            if (otherHomeViewModel.removeReviewOnBackingDataSet(userReview)) {
                otherHomeViewModel.viewModelScope.launch {
                    otherHomeViewModel.notifyReviewRemoved()
                }
                listAdapter.refresh()
            }
        }

        override fun onClickBack() {
            // A deep-link entry finishes the whole activity instead of popping, and sends no
            // result.
            if (otherHomeViewModel.isFromDeepLink) {
                requireActivity().finish()
            } else {
                if (otherHomeViewModel.isNeedResultRefresh || otherHomeViewModel.changedFeedList.isNotEmpty()) {
                    // isNeedResultRefresh takes priority: with it set, only Result(true) is stored
                    // and changedFeedList is not sent, even when it is not empty.
                    if (otherHomeViewModel.isNeedResultRefresh) {
                        setBackStackSavedStateValue(
                            RETURN_KEY_CHANGED_FEED,
                            Review3Review3OtherHomeResult(true)
                        )
                    } else if (otherHomeViewModel.changedFeedList.isNotEmpty()) {
                        // Reached only without a refresh flag: the individual changed items are
                        // sent with false.
                        setBackStackSavedStateValue(
                            RETURN_KEY_CHANGED_FEED,
                            Review3Review3OtherHomeResult(
                                false,
                                otherHomeViewModel.changedFeedList
                            )
                        )
                    }
                }
                // Popping happens whether or not a result was stored.
                findNavController().popBackStack()
            }
        }

        override fun onClickCart() {
            AppBridge.getInstance().appActionExecute?.onStartCart(requireActivity())
        }

        override fun onClickReviewHomeModifySetting() {
            // 타 유저 홈 수정하기 처리할 것 없음
        }

        override fun onClickReviewHomeWriteReview() {
            // 타 유저 홈 리뷰 작성하기 처리할 것 없음
        }

        override fun onClickReviewHomeOption() {
            // Options need the loaded user; before the profile arrives, or if it has no user, a
            // toast is shown instead.
            if (otherHomeViewModel.profileData.value?.user != null) {
                showOtherReviewerHomeOptions(this@Review3OtherHomeFragment, otherHomeViewModel.profileData.value!!.user) { isBan ->
                    doBanUser(isBan)
                }
            } else {
                ToastUtils2.toast(this@Review3OtherHomeFragment, "\uc0ac\uc6a9\uc790 \uc815\ubcf4\uac00 \uc874\uc7ac \ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.")
            }
        }

        override fun onClickFeedProfile(userReview: ReviewFeedItem) {
            // nothing to do
        }

        override fun onClickFeedShare(userReview: ReviewFeedItem) {
            // Shares the review's share-link value under a fixed chooser title.
            startShareFeed(
                this@Review3OtherHomeFragment,
                "\ud53c\ub4dc \uacf5\uc720",
                userReview.data.linkShareReview.value
            )
        }

        override fun onClickFeedOptions(userReview: ReviewFeedItem, position: Int) {
            // Report types come from the loaded profile, with an empty list before it loads. Ban
            // goes through doBanUser, and report goes through netReport.
            showOtherReviewerHomeFeedOptions(this@Review3OtherHomeFragment, userReview.data, otherHomeViewModel.profileData.value?.reviewReportType ?: emptyList(),
                { isBan ->
                    doBanUser(isBan)
                }, { isBan, item ->
                    netReport(userReview, isBan, item, position)
                })
        }

        override fun onClickFeedDeal(userReview: ReviewFeedItem, position: Int) {
            // Opens the deal built from the review data in the activity.
            DealNavigator.showDeal(requireActivity(), userReview.data.getNpDeal())
        }

        override fun onClickFeedWish(userReview: ReviewFeedItem, position: Int) {
            otherHomeViewModel.viewModelScope.launch {
                otherHomeViewModel.visibleOnLoading {
                    // Requests the opposite of the item's current wish flag.
                    val wish = !userReview.data.isWishlist
                    val productNo = userReview.data.productNo

                    when (val wishResponse = otherHomeViewModel.repoFeed.reqWish(wish, productNo, "PROD")) {
                        is LoadState.DoneState -> {
                            // 좋아요 변경성공 -> 변경된 좋아요 이벤트 - 로컬 저장 및 반영
                            val isSuccess = if ((wishResponse.resultData as Review3WishResultData).wishResult == "success") {
                                wish
                            } else {
                                !wish
                            }

                            // isSuccess is the requested state only when the server answers
                            // "success", otherwise the item's previous state. For example, wishing (wish=true) with
                            // any other answer stores false, and un-wishing with success also
                            // stores false. The value is recorded for onClickBack and applied in
                            // the adapter by productNo.
                            otherHomeViewModel.addChangedFeedWish(productNo, isSuccess)
                            listAdapter.updateWishProductNo(productNo, isSuccess)
                        }
                        is LoadState.ErrorState -> {
                            // 좋아요 변경 실패
                            showToastResponseFailure(wishResponse)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }

        override fun onClickFeedHelpful(userReview: ReviewFeedItem, position: Int) {
            otherHomeViewModel.viewModelScope.launch {
                otherHomeViewModel.visibleOnLoading {
                    val reviewSeq = userReview.data.reviewSeq
                    // Toggles the item's current helpful flag.
                    val isHelpful = !userReview.data.isHelpful

                    when (val state = otherHomeViewModel.repoFeed.reqHelpfulReview(reviewSeq, isHelpful)) {
                        is LoadState.DoneState -> {
                            // The server's isHelpful and helpfulCount, not the requested toggle,
                            // are recorded for onClickBack and written into the matching list
                            // item.
                            otherHomeViewModel.addChangedFeedFunctionButtons(
                                reviewSeq,
                                (state.resultData as Review3HelpfulData).isHelpful,
                                (state.resultData as Review3HelpfulData).helpfulCount
                            )
                            listAdapter.updateFeedFunctionButton(
                                userReview.data.reviewSeq,
                                (state.resultData as Review3HelpfulData).isHelpful,
                                (state.resultData as Review3HelpfulData).helpfulCount
                            )
                        }
                        is LoadState.ErrorState -> {
                            showToastResponseFailure(state)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }
    }
}
