/*
 * Reports a review, or cancels an earlier report, and tells the caller how it ended through one of
 * two callbacks. A missing choice becomes a local error before any request is sent. Every path
 * shares one result handler, with full-feed progress shown around it.
 */
package com.renrito.review3.detail.net

import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.common.Review3ChoiceItem
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import network2.Result
import toast.toastInfoIcon

suspend fun Review3FeedDetailNetProt.netProfileReportFeedRequest(
    view: RecyclerView,
    isWillReport: Boolean,
    choiceItem: Review3ChoiceItem?,
    params: Review3FeedDetailNetParams,
    feed: Review3FeedUiModel,
    onSuccessCallback: (isReported: Boolean)->Unit,
    onNotExistsFeed: ()-> Unit
) {
    val vh = view.getProfileVh()

    vh?.individualNetStateUi?.showFullFeedProgress()

    // Cancelling is checked first, so when isWillReport is false the choiceItem is ignored, even
    // if it is null.
    val result = when {
        isWillReport.not() -> {
            params.viewModel.repository.reqSyncCancelReport(feed.data.reviewSeq.toString())
        }

        // No request is sent in this case, and the built error flows into the same handler below.
        choiceItem == null -> {
            Result.Error(Exception("선택된 신고 아이템에 문제가 존재 합니다."))
        }

        else -> {
            params.viewModel.repository.reqSyncReport(
                feed.data.reviewSeq.toString(),
                choiceItem.id,
                choiceItem.name
            )
        }
    }

    when (result) {
        is Result.Success -> {
            val infoTxt = if (isWillReport) "리뷰를 신고했습니다." else "리뷰를 신고 해제 했습니다."
            params.fragment.toastInfoIcon(infoTxt)

            // Passes the requested state, so true means the review is now reported and false means
            // the report was cancelled.
            onSuccessCallback(isWillReport)
        }
        is Result.Error -> {
            // 9995: the review no longer exists
            if (result.code == 9995) {
                params.fragment.toastInfoIcon("적용할 리뷰가 존재하지 않습니다.")
                onNotExistsFeed()
            } else {
                params.fragment.showToastResponseFailure(result)
            }
        }
        else -> {}
    }

    vh?.individualNetStateUi?.hideFullFeedProgress()
}
