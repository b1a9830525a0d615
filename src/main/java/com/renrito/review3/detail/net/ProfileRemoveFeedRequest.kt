/*
 * Deletes the feed's review on the server while showing full-feed progress on the profile view
 * holder. Only a success shows the confirmation toast and calls onDeleteCallBack; an error shows a
 * failure toast instead.
 */
package com.renrito.review3.detail.net

import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import network2.Result
import toast.toastCheckIcon

suspend fun Review3FeedDetailNetProt.netProfileRemoveFeedRequest(
    view: RecyclerView,
    params: Review3FeedDetailNetParams,
    feed: Review3FeedUiModel,
    onDeleteCallBack: ()->Unit
) {
    val vh = view.getProfileVh()

    vh?.individualNetStateUi?.showFullFeedProgress()

    when (val result = params.viewModel.repository.reqSyncDeleteFeed(feed.data.reviewSeq)) {
        is Result.Success -> {
            params.fragment.toastCheckIcon("리뷰가 삭제되었습니다.")
            onDeleteCallBack()
        }
        is Result.Error -> {
            params.fragment.showToastResponseFailure(result)
        }
        else -> {}
    }

    // Reached after every result branch, so the progress never outlives a finished request.
    vh?.individualNetStateUi?.hideFullFeedProgress()
}
