/*
 * Sends the helpful request for the profile's feed, then writes the server's answer into both the
 * view model and the feed model and rebinds the profile row. If no profile view holder is found,
 * the progress and rebinding steps are skipped, but the request and the stored values still go
 * through.
 */
package com.renrito.review3.detail.net

import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import network2.Result

suspend fun Review3FeedDetailNetProt.netProfileFeedHelpfulRequest(
    view: RecyclerView,
    params: Review3FeedDetailNetParams,
    feed: Review3FeedUiModel,
) {
    val vh = view.getProfileVh()

    vh?.individualNetStateUi?.showFeedHelpfulProgress()


    when (val result = params.viewModel.repository.reqSyncHelpfulFeed(feed.data.reviewSeq)) {
        is Result.Success -> {
            val helpfulData = result.resultData

            params.viewModel.setResultValue(
                helpfulValue = helpfulData.isHelpful,
                helpfulCount = helpfulData.helpfulCount,
            )

            // The stored values come from the server response rather than from flipping the local
            // flag, so the row shows what the server recorded.
            feed.data.isHelpful = helpfulData.isHelpful
            feed.data.helpfulCount = helpfulData.helpfulCount

            vh?.bindTo(feed)
        }
        is Result.Error -> {
            params.fragment.showToastResponseFailure(result)
        }
        else -> {}
    }

    vh?.individualNetStateUi?.hideFeedHelpfulProgress()
}
