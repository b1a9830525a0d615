/*
 * Runs each server-backed feed action (deleting a review, toggling helpful and wishlist, reporting
 * or un-reporting a review, banning or reporting a user, and reloading one review) as a coroutine
 * in baseParams.viewModelScope, taking the repository, adapter, view model and context from
 * baseParams. Each method calls showProgressCallback(true), awaits a baseParams.repository
 * request, and hides the progress again after the request. On Result.Success most methods change
 * the shown list through the inherited do...OnLocal functions and pass the change to
 * ReviewBackStackUpdateMgr.addFeedInfo. On Result.Error they show
 * context.showToastResponseFailure, except for code 9995, which three methods handle separately.
 * The overrides at the end only select which inherited implementation runs.
 */
package com.renrito.review3.common

import android.content.Context
import androidx.fragment.app.Fragment
import app.ad.id.showCommonPopUpDialog
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import kotlinx.coroutines.launch
import network2.Result
import toast.toastCheckIcon
import toast.toastInfoIcon

/**
 * 공통 피드 화면 작업 중 네트워크 요청이 필요한 경우에서의  API
 *
 * 해당 Interface 함수에서는 Back Stack 이벤트 관리 까지만 한다
 * 기존 뷰 데이터를 업데이트 하는 것은 [ReviewFeedsConvenientLocalUpdateProt] 를 활용하자
 */
interface ReviewFeedsConvenientNetworkRequestProt<SEALED_MODEL, FEED_MODEL>
    : ReviewFeedsConvenientLocalUpdateProt<SEALED_MODEL, FEED_MODEL>,
    Review3CommonNetErrorProt {
    /** 기본 전달 파라미터 */
    val baseParams: ReviewFeedsBaseParam<SEALED_MODEL, FEED_MODEL>

    /**
     * 리뷰, 피드 삭제 API
     * [onSuccessCallback] : Feed가 삭제 후 추가적으로 수행해야 할 일이 있는 경우 사용
     */
    fun netRemoveReview(
        feed: Review3FeedUiModel,
        isNeedUpdateLocal: Boolean = true, /** 응답 성공시에만, 로컬 업데이트 여부 */
        isAddBackStackUpdater: Boolean, /** 뷰의 라이프 사이클에 따른 업데이트 관리용 변수, 이전 화면 백스텍 업데이트 여부 */
        onSuccessCallback: () -> Unit = {},
        showProgressCallback: (isShow: Boolean) -> Unit = {}
    ) {
        // The work runs in baseParams.viewModelScope, so this function returns before the request
        // finishes, and callers learn the outcome only through the callbacks.
        baseParams.viewModelScope.launch {
            showProgressCallback(true)
            when (val result =
                baseParams.repository.reqSyncDeleteFeed(feed.data.reviewSeq)) {
                is Result.Error -> baseParams.context.showToastResponseFailure(result)

                is Result.Success -> {
                    // isAddBackStackUpdater and isNeedUpdateLocal are checked separately, so a
                    // screen can ask for the back-stack entry, the local removal, both or neither.
                    if (isAddBackStackUpdater) {
                        ReviewBackStackUpdateMgr.addFeedInfo(
                            feed.data.reviewSeq, feed.data.mId, isDeleted = true
                        )
                    }
                    baseParams.context.toastCheckIcon("리뷰가 삭제되었습니다.")
                    if (isNeedUpdateLocal) {
                        // Only reviewSeq is passed, so the local removal finds the item by seq
                        // rather than by the feed instance the caller holds.
                        doRemoveFeedOnLocal(
                            adapter = baseParams.adapter,
                            viewModel = baseParams.viewModel,
                            reviewSeq = feed.data.reviewSeq
                        )
                    }
                    // Runs after the toast and the optional local removal, and never on error.
                    onSuccessCallback()
                }
                else -> Unit
            }
            // Reached after both error and success, so the progress indicator is hidden whatever
            // the result.
            showProgressCallback(false)
        }
    }

    /**
     * 도움돼요 토글 API
     * [Boolean] : 체크 활성 상태에 대한 변경 결과를 전달
     */
    fun netHelpful(
        feed: Review3FeedUiModel,
        isAddBackStackUpdater: Boolean, /** 뷰의 라이프 사이클에 따른 업데이트 관리용 변수, 이전 화면 백스텍 업데이트 여부 */
        onCompletedHelp: (result: Boolean) -> Unit = {},
        showProgressCallback: (Boolean) -> Unit = {}
    ) {
        baseParams.viewModelScope.launch {
            showProgressCallback(true)

            // Only reviewSeq is sent, and the new helpful state and count are read from the
            // response, not worked out from the feed's current flag.
            when (val result =
                baseParams.repository.reqSyncHelpfulFeed(feed.data.reviewSeq)) {
                is Result.Error -> baseParams.context.showToastResponseFailure(result)

                is Result.Success -> {
                    val helpfulResult = result.resultData

                    // The callback gets the server's isHelpful before the back stack and the
                    // adapter are updated, so it cannot assume the list already shows the new
                    // state.
                    onCompletedHelp(helpfulResult.isHelpful)

                    // helpfulInfo is a Pair of (isHelpful, helpfulCount), for example true to 13
                    // after the count rises to 13.
                    if (isAddBackStackUpdater) {
                        ReviewBackStackUpdateMgr.addFeedInfo(
                            feed.data.reviewSeq,
                            feed.data.mId,
                            helpfulInfo = helpfulResult.isHelpful to helpfulResult.helpfulCount
                        )
                    }

                    // Unlike netRemoveReview, there is no flag here: the local update always
                    // happens on success.
                    doHelpfulFeedOnLocal(
                        adapter = baseParams.adapter,
                        reviewSeq = feed.data.reviewSeq,
                        helpful = helpfulResult.isHelpful,
                        helpfulCount = helpfulResult.helpfulCount
                    )
                }
                else -> Unit
            }
            showProgressCallback(false)
        }
    }

    /**
     * 위시리스트 토글 API
     */
    fun netFeedWish(
        feed: Review3FeedUiModel,
        isAddBackStackUpdater: Boolean, /** 뷰의 라이프 사이클에 따른 업데이트 관리용 변수, 이전 화면 백스텍 업데이트 여부 */
        showProgressCallback: (Boolean) -> Unit = {}
    ) {
        baseParams.viewModelScope.launch {
            showProgressCallback(true)
            // The requested state is the opposite of the current flag. A feed with isWishlist =
            // false sends isWillWish = true.
            val isWillWish = !feed.data.isWishlist

            // The wish target is the product number with a fixed dealType of "PROD", not the
            // reviewSeq.
            when (val result = baseParams.repository.reqSyncWish(
                    isWillWish = isWillWish,
                    dealId = feed.data.productNo,
                    dealType = "PROD"
                )
            ) {
                is Result.Error -> baseParams.context.showToastResponseFailure(result)
                is Result.Success -> {
                    // The back stack records the same state that is applied locally below.
                    if (isAddBackStackUpdater) {
                        // Example: with isWillWish = true and a wishResult other than "success",
                        // productWish carries productNo paired with false.
                        ReviewBackStackUpdateMgr.addFeedInfo(
                            reviewSeq = feed.data.reviewSeq,
                            mId = feed.data.mId,
                            productWish = feed.data.productNo to
                                    (if (result.resultData.wishResult == "success") isWillWish else !isWillWish)
                        )
                    }

                    // The local flag is the requested state when the server reports "success";
                    // otherwise it keeps the previous state.
                    doWishProductOnLocal(
                        adapter = baseParams.adapter,
                        isWish = if (result.resultData.wishResult == "success") isWillWish
                                else !isWillWish,
                        productNo = feed.data.productNo,
                    )
                }
                else -> Unit
            }
            showProgressCallback(false)
        }
    }

    /**
     * 리뷰 신고 API
     *
     * 리뷰 신고 Alert 다이얼로그 선택후 사유와 신고하는 것
     */
    fun netReport(
        feed: Review3FeedUiModel,
        isWillReport: Boolean,
        choiceItem: Review3ChoiceItem?,
        showProgressCallback: (Boolean) -> Unit = {}
    ) {
        baseParams.viewModelScope.launch {
            showProgressCallback(true)

            (if (!isWillReport) {
                // Cancelling a report sends only reviewSeq and ignores choiceItem, so a null
                // choiceItem matters only when reporting.
                baseParams.repository.reqSyncCancelReport(
                    reviewSeq = feed.data.reviewSeq
                )
            } else if (choiceItem == null) {
                // A missing choice becomes a local Result.Error without any request, so it goes
                // through the same error handling below.
                Result.Error(Exception("선택된 신고 아이템에 문제가 존재 합니다."))
            } else {
                baseParams.repository.reqSyncReport(
                    reviewSeq = feed.data.reviewSeq,
                    reportType = choiceItem.id,
                    comment = choiceItem.name
                )
            }).let {
                // The progress is hidden before the result is handled, unlike netRemoveReview, so
                // the toasts and list changes come after the indicator is gone.
                showProgressCallback(false)

                when (it) {
                    is Result.Error -> {
                        // Error code 9995 shows an info toast and removes the review locally
                        // instead of the generic failure toast. No back-stack entry is added on
                        // this path.
                        if (it.code == 9995) {
                            baseParams.context.toastInfoIcon(
                                "적용할 피드가 존재하지 않습니다."
                            )
                            doRemoveFeedOnLocal(
                                adapter = baseParams.adapter,
                                viewModel = baseParams.viewModel,
                                reviewSeq = feed.data.reviewSeq,
                            )
                        } else {
                            baseParams.context.showToastResponseFailure(it)
                        }
                    }

                    is Result.Success -> {
                        // In the reporting branch the inner isWillReport check always picks the
                        // "reported" message, and the item is marked with reported = true.
                        if (isWillReport) {
                            baseParams.context.toastInfoIcon(
                                if (isWillReport) {
                                    "리뷰를 신고했습니다."
                                } else {
                                    "리뷰를 신고 해제 했습니다."
                                }
                            )

                            doReportFeedOnLocal(
                                adapter = baseParams.adapter,
                                reviewSeq = feed.data.reviewSeq,
                                reported = true
                            )
                        } else {
                            // On cancel, the returned review decides the path. If it is null, the
                            // item is removed locally and recorded with isDeleted = true.
                            // Otherwise doReportCancelFeedOnLocal puts the returned review into
                            // the list.
                            if (it.resultData.review == null) {
                                baseParams.context.toastInfoIcon(
                                    "적용할 피드가 존재하지 않습니다."
                                )

                                doRemoveFeedOnLocal(
                                    adapter = baseParams.adapter,
                                    viewModel = baseParams.viewModel,
                                    reviewSeq = feed.data.reviewSeq,
                                )

                                ReviewBackStackUpdateMgr.addFeedInfo(
                                    reviewSeq = feed.data.reviewSeq,
                                    mId = feed.data.mId,
                                    isDeleted = true
                                )
                            } else {
                                baseParams.context.toastInfoIcon(
                                    if (isWillReport) {
                                        "리뷰를 신고했습니다."
                                    } else {
                                        "리뷰를 신고 해제 했습니다."
                                    }
                                )

                                doReportCancelFeedOnLocal(
                                    adapter = baseParams.adapter,
                                    canceledFeedItem = it.resultData.review,
                                )
                            }
                        }

                        // Runs after either branch on every success and is not gated by a flag. A
                        // cancel with a null review therefore makes two addFeedInfo calls:
                        // isDeleted = true, then isReportedFeed = false.
                        ReviewBackStackUpdateMgr.addFeedInfo(
                            reviewSeq = feed.data.reviewSeq,
                            mId = feed.data.mId,
                            isReportedFeed = isWillReport
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    /** 사용자 차단 토글 API */
    fun netBan(
        feed: Review3UserReview,
        isWillBan: Boolean,
        isNeedUpdateLocal: Boolean = true,
        onCompletedBan: () -> Unit = {},
        showProgressCallback: (Boolean) -> Unit = {}
    ) {
        baseParams.viewModelScope.launch {
            showProgressCallback(true)

            // The ban is sent by member id with isWillBan as the target state. reviewSeq is used
            // only for the 9995 removal and for the back-stack entry.
            val result = baseParams.repository.reqSyncBanUser(feed.mId, isWillBan)
            // Hidden before the result is handled, as in netReport.
            showProgressCallback(false)

            when (result) {
                is Result.Error -> {
                    // Code 9995 shows an info toast and removes the review from the list by
                    // feed.reviewSeq instead of the failure toast.
                    if (result.code == 9995) {
                        baseParams.context.toastInfoIcon(
                            "적용할 리뷰가 존재하지 않습니다."
                        )

                        doRemoveFeedOnLocal(
                            adapter = baseParams.adapter,
                            viewModel = baseParams.viewModel,
                            reviewSeq = feed.reviewSeq,
                        )
                    } else {
                        baseParams.context.showToastResponseFailure(result)
                    }
                }

                is Result.Success -> {
                    // This method makes no local list change on success. onCompletedBan runs
                    // first, then the back stack gets isBanned = isWillBan with no
                    // isAddBackStackUpdater check, and then the toast is shown.
                    onCompletedBan()
                    ReviewBackStackUpdateMgr.addFeedInfo(
                        reviewSeq = feed.reviewSeq,
                        mId = feed.mId,
                        isBanned = isWillBan
                    )

                    baseParams.context.toastCheckIcon(
                        buildString {
                            // The message is userName followed by a fixed suffix, so a userName of
                            // "abc" gives "abc" plus the ban or unban text.
                            append(feed.userName)
                            append(
                                if (isWillBan) {
                                    "가(이) 차단 되었습니다."
                                } else {
                                    "가(이) 차단 해제 되었습니다."
                                }
                            )
                        }
                    )
                }
                else -> Unit
            }
        }
    }

    /** 사용자 신고하기 API */
    fun netReportUser(
        feed: Review3FeedUiModel,
        choiceItem: Review3ChoiceItem?,
        onCompletedBan: () -> Unit,
        showProgressCallback: (Boolean) -> Unit = {}
    ) {
        baseParams.viewModelScope.launch {
            showProgressCallback(true)

            (if (choiceItem == null) {
                // As in netReport, a null choice gives a local Result.Error and no request is
                // made.
                Result.Error(Exception("선택된 신고에 문제가 존재 합니다."))
            } else {
                // reportType and comment both come from the chosen item: its id and its name.
                baseParams.repository.reqSyncReportUser(
                    userMid = feed.data.mId,
                    reportType = choiceItem.id,
                    comment = choiceItem.name
                )
            }).let {
                showProgressCallback(false)

                when (it) {
                    is Result.Error -> {
                        // Code 9995 here only shows an info toast. Nothing is removed from the
                        // list.
                        if (it.code == 9995) {
                            baseParams.context.toastInfoIcon(
                                "적용할 유저가 존재하지 않습니다."
                            )
                        } else {
                            baseParams.context.showToastResponseFailure(it)
                        }
                    }

                    is Result.Success -> {
                        // A Success with isSuccess false shows nothing and skips onCompletedBan,
                        // so the caller gets no signal in that case.
                        if (it.resultData.isSuccess) {
                            baseParams.context.toastInfoIcon(
                                feed.data.userName + "가(이) 신고 되었습니다."
                            )

                            onCompletedBan()
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * 피드 하나를 원하는 기준으로 업데이트 해야 할 때 사용
     *
     * [reviewSeq] : API 요청을 위한 Seq 값
     * [enableRankBadge] : Rank 뱃지가 적용이 되어야만 하는 지
     *
     * [Review3SingleFeedData.review] 값이 존재하는 경우 아이템을 업데이트
     * [Review3SingleFeedData.review] 값이 존재하지 않는 경우 아무 동작 안함
     */
    fun updateOneFeedFromApi(
        reviewSeq: String,
        enableRankBadge: Boolean = false,
        showProgressCallback: (Boolean) -> Unit = {}
    ) {
        baseParams.viewModelScope.launch {
            showProgressCallback(true)

            // Fetches one review by seq. On Error no toast is shown, and the only effect is hiding
            // the progress.
            val result = baseParams.repository.reqSyncFeedDetail(
                reviewSeq = reviewSeq
            )
            if (result is Result.Success) {
                // getFeedItem returns a pair: its first goes to notifyItem and its second to
                // getFeedUiModel. If the seq is not in the adapter, the whole update is skipped.
                baseParams.adapter.getFeedItem(reviewSeq)?.apply {
                    // 리뷰가 위에서 확인 했을때 없으면 끝
                    if (result.resultData.review == null) {
                        // Leaves only the apply block, so notifyItem is skipped too, while the
                        // coroutine still goes on to hide the progress.
                        return@apply
                    }

                    getFeedUiModel(second)?.let {
                        // The fetched review replaces data on the existing UI model object in
                        // place. Unless enableRankBadge is true, its badge is then reset to an
                        // empty Review3Badge, so by default any rank badge from the server data is
                        // cleared.
                        it.data = result.resultData.review
                        if (!enableRankBadge) {
                            it.data.badge =
                                Review3Badge()
                        }
                    }
                    // Called once the review check passes, even if getFeedUiModel returned null.
                    baseParams.adapter.notifyItem(first)
                }
            }

            showProgressCallback(false)
        }
    }

    /** 리뷰 삭제 Alert 다이얼로그 */
    fun Fragment.showRemoveFeedNotiDialog(
        feed: Review3FeedUiModel,
        isNeedUpdateLocal: Boolean = true, /** 응답 성공시에만, 로컬 업데이트 여부 */
        isAddBackStackUpdater: Boolean, /** 뷰의 라이프 사이클에 따른 업데이트 관리용 변수, 이전 화면 백스텍 업데이트 여부 */
        onCompletedRemove: () -> Unit = {},
        showProgressCallback: (Boolean) -> Unit = {}
    ) {
        // The request starts only from the "네" button, and "아니요" does nothing. All arguments are
        // forwarded unchanged, with onCompletedRemove becoming onSuccessCallback.
        showCommonPopUpDialog(
            "게시물을 정말 삭제하시겠습니까?\n구매후기의 경우 삭제하시면 재작성이 불가능합니다.",
            "네" to {
                netRemoveReview(
                    feed = feed,
                    isNeedUpdateLocal = isNeedUpdateLocal, /** 응답 성공시에만, 로컬 업데이트 여부 */
                    isAddBackStackUpdater = isAddBackStackUpdater, /** 뷰의 라이프 사이클에 따른 업데이트 관리용 변수, 이전 화면 백스텍 업데이트 여부 */
                    onSuccessCallback = onCompletedRemove,
                    showProgressCallback = showProgressCallback
                )
            },
            "아니요" to {
            }
        )
    }

    /**
     * The qualified super call picks ReviewFeedsConvenientLocalUpdateProt's body and adds no
     * behavior.
     */
    override fun doBanFeedOnLocal(
        adapter: ReviewFeedsConvenientAdapterGetItemI<SEALED_MODEL, FEED_MODEL>,
        mId: String,
        isBan: Boolean
    ) =
        super<ReviewFeedsConvenientLocalUpdateProt>.doBanFeedOnLocal(adapter, mId, isBan)

    /**
     * Same delegation. netFeedWish leaves out isAddBackStackUpdater here, so it gets the default
     * declared in ReviewFeedsConvenientLocalUpdateProt.
     */
    override fun doWishProductOnLocal(
        adapter: ReviewFeedsConvenientAdapterGetItemI<SEALED_MODEL, FEED_MODEL>,
        isWish: Boolean,
        productNo: String,
        isAddBackStackUpdater: Boolean /** 뷰의 라이프 사이클에 따른 업데이트 관리용 변수, 이전 화면 백스텍 업데이트 여부 */
    ) = super<ReviewFeedsConvenientLocalUpdateProt>.doWishProductOnLocal(
        adapter, isWish, productNo, isAddBackStackUpdater
    )

    /**
     * Forwards to Review3CommonNetErrorProt's body unchanged.
     */
    override fun isAbleShowErrorCode() =
        super<Review3CommonNetErrorProt>.isAbleShowErrorCode()

    /**
     * Forwards the context, error and showErrorCode unchanged to Review3CommonNetErrorProt's body.
     */
    override fun getMessageFromErrorNetworkState(
        context: Context,
        error: Result.Error,
        showErrorCode: Boolean
    ) = super<Review3CommonNetErrorProt>.getMessageFromErrorNetworkState(
        context, error, showErrorCode
    )

}
