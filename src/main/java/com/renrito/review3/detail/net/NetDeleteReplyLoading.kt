/*
 * Runs netDeleteReplyAction inside the view model's visibleOnLoading block for the reply at the
 * given list position, passing every argument through unchanged.
 */
package com.renrito.review3.detail.net

import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.detail.model.Review3FeedDetailUiModel

suspend fun netDeleteReplyLoading(
    netParams: Review3FeedDetailNetParams,
    replyData: Review3FeedDetailUiModel.Review3ReReplyUiModel,
    prot: Review3FeedDetailNetProt,
    recyclerView: RecyclerView,
    position: Int
) {
    netParams.viewModel.visibleOnLoading {
        netDeleteReplyAction(
            netParams,
            replyData,
            prot,
            recyclerView,
            position
        )
    }
}
