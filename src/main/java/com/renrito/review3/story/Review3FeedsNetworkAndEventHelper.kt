/*
 * Turns feed clicks into actions: sharing, the option dialog, navigation, and server requests for
 * read sync, report, ban, delete, wish, helpful and detail refresh. Each request runs in a
 * coroutine launched on the injected viewModelScope and calls ReviewRepository. On Success it
 * usually shows a toast and calls the caller's callback. On Error it shows a failure toast through
 * the fragment. Latest-read, report and ban calls are wrapped in netLoadingState.visibleOnLoading,
 * while the detail, wish and helpful calls are not. Report and ban treat error code 9995
 * separately, calling onNotExistsFeed so the caller can drop that feed.
 */
package com.renrito.review3.story

import android.content.Context
import androidx.fragment.app.Fragment
import com.renrito.review3.common.Review3ChoiceItem
import com.renrito.review3.common.Review3CommonNetErrorProt
import com.renrito.review3.common.Review3HelpfulData
import com.renrito.review3.common.Review3NetworkUiViewModel
import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.common.ui.feed.Review3FeedItemClickProt
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import app.ad.id.showCommonPopUpDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util3.Navigator
import network2.Result
import toast.toastCheckIcon
import toast.toastInfoIcon
import app.util5.isNotNullEmpty
/**
 * 피드들에 대한 클릭 이벤트, API 처리 함수들
 */
class Review3FeedsNetworkAndEventHelper(
    val fragment: Fragment,
    val netLoadingState: Review3NetworkUiViewModel,
    private val viewModelScope: CoroutineScope,
    val repository: ReviewRepository
) : Review3CommonNetErrorProt, Review3FeedItemClickProt {
    /**
     * Resolved on first use rather than at construction, because requireContext throws when the
     * fragment is not attached; the first access must therefore happen while the fragment is
     * attached.
     */
    internal val context by lazy {
        fragment.requireContext()
    }

    /**
     * 공유하기
     */
    fun doFeedShare(feed: Review3FeedUiModel) {
        // Only ownership of the feed changes the title, and the shared link always comes from
        // linkShareReview.
        val title = if (feed.data.isMine) {
            "나의 피드 공유"
        } else {
            "피드 공유"
        }
        val url = feed.data.linkShareReview.value
        fragment.startShareFeed(title, url)
    }

    /**
     * [mId] 에 대한 최근 읽음 처리를 서버에 요청한다.
     */
    fun netLatestRead(mId: String) {
        // No callback is passed in, so callers cannot learn whether the read sync succeeded.
        viewModelScope.launch {
            netLoadingState.visibleOnLoading {
                repository.reqSyncLatestRead(mId).let { result ->
                    // 결과값에 대한 처리는 따로 하지 않는다.
                    if (result is Result.Success) {
                    } else if (result is Result.Error) {

                    }
                }
            }
        }
    }

    /**
     * 나의 피드이면 수정/삭제, 그 외에는 신고/차단/홈 이동 옵션을 보여준다.
     */
    fun showFeedOptionsDialog(
        feed: Review3UserReview,
        reviewReportTypes: List<com.renrito.review3.common.Review3ReviewReportType>,
        modifyCallback: (Review3UserReview) -> Unit = {},
        onSuccessReportCallback: (Boolean) -> Unit,
        onSuccessReportUserCallback: () -> Unit,
        onSuccessBanCallback: (Boolean) -> Unit,
        onNotExistsFeed: () -> Unit = {},
        onDeleteCallBack: () -> Unit = {},
        onOtherHome: (() -> Unit)? = null,
    ) {
        if (feed.isMine) {
            val modifyCallBack: () -> Unit = {
                viewModelScope.launch {
                    // The 300 ms delay suspends inside the coroutine rather than blocking the main
                    // thread, and modifyCallback runs only after it ends.
                    delay(300)
                    modifyCallback(feed)
                }
            }
            // Deletion asks for confirmation first; only the 네 choice calls netRemoveReview, which
            // is handed onDeleteCallBack to run later.
            val deleteCallBack: () -> Unit = {
                fragment.showCommonPopUpDialog(
                    "게시물을 정말 삭제하시겠습니까?" + "\n" + "구매후기의 경우 삭제하시면 재작성이 불가능합니다.",
                    "네" to {
                        netRemoveReview(feed, onDeleteCallBack)
                    },
                    "아니요" to { }
                )
            }
            fragment.doMyUserClickOptions(modifyCallBack, deleteCallBack)
        } else {
            // The four lambdas are passed by position in the order report, report user, ban, other
            // home, so reordering them would wire each choice to the wrong request.
            fragment.doOtherUserClickOptions(
                feed,
                reviewReportTypes,
                { isReport, item ->  // onReport
                    netReport(feed, isReport, item, onSuccessReportCallback, onNotExistsFeed)
                },
                { item ->    // onReportUser
                    netReportUser(feed, item, onSuccessReportUserCallback, onNotExistsFeed)
                },
                { isBan ->     // onBan
                    netBan(feed, isBan, onSuccessBanCallback, onNotExistsFeed)
                },
                {  // onOtherHome
                    viewModelScope.launch {
                        delay(300)
                        // A caller-supplied onOtherHome replaces the default navigation. When it
                        // is null, startActivityOtherChannelHome chooses the screen from the feed.
                        if (onOtherHome == null) {
                            startActivityOtherChannelHome(feed)
                        } else {
                            onOtherHome.invoke()
                        }
                    }
                })
        }
    }

    private fun netRemoveReview(feed: Review3UserReview, onDeleteCallBack: () -> Unit) {
        viewModelScope.launch {
            // RemoveReviewCoroutine is built with this helper and invoked straight away inside the
            // launched coroutine.
            RemoveReviewCoroutine(this@Review3FeedsNetworkAndEventHelper, feed, onDeleteCallBack)()
        }
    }

    private fun netReportUser(
        feed: Review3UserReview,
        item: Review3ChoiceItem?,
        onSuccessCallback: () -> Unit,
        onNotExistsFeed: () -> Unit,
    ) {
        // 신고사유 아이템이 없으면 요청하지 않는다
        if (item == null) return
        // With a reason item present, ReportUserCoroutine is built with this helper and run inside
        // the coroutine, the same way as the removal path.
        viewModelScope.launch {
            ReportUserCoroutine(this@Review3FeedsNetworkAndEventHelper, feed, item, onSuccessCallback, onNotExistsFeed)()
        }
    }

    private fun startActivityOtherChannelHome(feed: Review3UserReview) {
        // Own reviews open the user's own review home. For others, navigation happens only when
        // mId passes isNotNullEmpty; otherwise the call does nothing.
        if (feed.isMine) {
            Navigator.showMyReviewHomeActivity(context, false)
        } else if (feed.mId.isNotNullEmpty()) {
            Navigator.showReviewWrittenListActivity(context, "Home", feed.mId, null)
        }
    }

    /**
     * [isReport] 신고면 true, 해제면 false
     * 신고시에만 [item]이 있고, 신고 해제는 null
     */
    fun netReport(
        feed: Review3UserReview,
        isReport: Boolean,
        item: Review3ChoiceItem?,
        onSuccessCallback: (Boolean) -> Unit,
        onNotExistsFeed: () -> Unit,
    ) {
        viewModelScope.launch {
            netLoadingState.visibleOnLoading {
                // Cancelling never needs an item. Reporting without one makes a local Result.Error
                // instead of a request, and that error goes through the same error branch below as
                // a server error.
                val result = if (isReport.not()) {   // 신고해제인 경우
                    repository.reqSyncCancelReport(feed.reviewSeq.toString())
                } else {  // 신고면
                    if (item == null) {   // 신고이면서 신고사유 아이템이 없는경우 오류로 처리
                        Result.Error(Exception("선택된 신고 아이템에 문제가 존재 합니다."))
                    } else {
                        repository.reqSyncReport(feed.reviewSeq.toString(), item.id, item.name)
                    }
                }
                if (result is Result.Success) {
                    context.toastInfoIcon(if (isReport) {
                            "리뷰를 신고했습니다."
                        } else {
                            "리뷰를 신고 해제 했습니다."
                        }
                    )
                    // The callback receives isReport, so the caller learns which direction
                    // succeeded: true after reporting, false after cancelling.
                    onSuccessCallback(isReport)
                } else if (result is Result.Error) {
                    // Code 9995 skips the generic failure toast and instead shows an info toast
                    // and calls onNotExistsFeed.
                    if (result.code == 9995) {
                        context.toastInfoIcon("적용할 리뷰가 존재하지 않습니다.")
                        // 삭제된 Feed 삭제 처리
                        onNotExistsFeed()
                    } else {
                        fragment.showToastResponseFailure(result)
                    }
                }
            }
        }
    }

    fun netBan(
        feed: Review3UserReview,
        isBan: Boolean,
        onSuccessCallback: (Boolean) -> Unit,
        onNotExistsFeed: () -> Unit,
    ) {
        viewModelScope.launch {
            netLoadingState.visibleOnLoading {
                // The ban targets the author's mId, not the review. isBan selects ban or unban and
                // is passed back to onSuccessCallback on success.
                repository.reqSyncBanUser(feed.mId, isBan).let { result ->
                    if (result is Result.Success) {
                        // The toast text is the user name followed directly by the suffix chosen
                        // by isBan.
                        context.toastCheckIcon(feed.userName + if (isBan) {
                            "가(이) 차단 되었습니다."
                        } else {
                            "가(이) 차단 해제 되었습니다."
                        })
                        onSuccessCallback(isBan)
                    } else if (result is Result.Error) {
                        if (result.code == 9995) {
                            context.toastInfoIcon("적용할 리뷰가 존재하지 않습니다.")
                            // 삭제된 Feed 삭제 처리
                            onNotExistsFeed()
                        } else {
                            fragment.showToastResponseFailure(result)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads one review by reviewSeq without the loading wrapper. On success the callback fires
     * only when the response holds a non-null review, so a successful empty response stays silent.
     */
    fun updateOneFeedFromApi(reviewSeq: String, onSuccessCallback: (Review3UserReview) -> Unit) {
        viewModelScope.launch {
            repository.reqSyncFeedDetail(reviewSeq).let { result ->
                if (result is Result.Success) {
                    result.resultData.review?.let {
                        onSuccessCallback(it)
                    }
                } else if (result is Result.Error) {
                    fragment.showToastResponseFailure(result)
                }
            }
        }
    }

    fun netWish(feed: StoryViewModel.Event2.ClickWish, onSuccessCallback: (Boolean) -> Unit, onFailCallback: (Result.Error)->Unit) {
        viewModelScope.launch {
            // A click event without a review ends the coroutine before any request is sent.
            val review = feed.review ?: return@launch
            // The request always asks for the opposite of the current wish state.
            val isWillWish = !review.isWishlist

            repository.reqSyncWish(isWillWish, review.productNo, "PROD").let { result ->
                if (result is Result.Success) {
                    // Example: if isWishlist is false, isWillWish is true; a "success" wishResult
                    // reports true, and any other wishResult reports the previous state, false.
                    val wishResultSuccess = result.resultData.wishResult == "success"
                    onSuccessCallback(if (wishResultSuccess) isWillWish else !isWillWish)
                } else if (result is Result.Error) {
                    // onFailCallback runs before the failure toast is shown.
                    onFailCallback(result)
                    fragment.showToastResponseFailure(result)
                }
            }
        }
    }

    fun netHelpful(
        feed: StoryViewModel.Event2.ClickHelpFul,
        onSuccessCallback: (Review3HelpfulData)->Unit,
        onFailCallback: (Result.Error) -> Unit
    ) {
        viewModelScope.launch {
            val review = feed.review ?: return@launch
            // Both the review and its reviewSeq must be non-null; otherwise the click is dropped
            // with no request and no callback.
            val reviewSeq = review.reviewSeq ?: return@launch

            repository.reqSyncHelpfulFeed(reviewSeq).let { result ->
                if (result is Result.Success) {
                    // The whole Review3HelpfulData from the response is handed to the caller
                    // unchanged.
                    onSuccessCallback(result.resultData)
                } else if (result is Result.Error) {
                    onFailCallback(result)
                    fragment.showToastResponseFailure(result)
                }
            }
        }
    }

    fun showDeal(context: Context, userReview: Review3FeedUiModel) {
        // Uses the context passed in rather than the helper's lazy context, and opens the deal
        // returned by getNpDeal on the feed data.
        Navigator.showDeal(context, userReview.data.getNpDeal())
    }
}
