package com.renrito.review3.detail.net

import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import network2.Result

suspend fun Review3FeedDetailNetProt.netProfileFeedWishRequest(
    view: RecyclerView,
    feed: Review3FeedUiModel,
    params: Review3FeedDetailNetParams,
) {
    val vh = view.getProfileVh()

    vh?.individualNetStateUi?.showFeedWishProgress()

    // Requests the opposite of the current wish state; may be set back below.
    var willWish = feed.data.isWishlist.not()
    when (val result = params.viewModel.repository.reqSyncWish(willWish, feed.data.productNo, "PROD")) {
        is Result.Success -> {
            // A change the server did not confirm keeps the previous wish state
            if (result.resultData.wishResult != "success") {
                willWish = !willWish
            }

            params.viewModel.setResultValue(
                wish = feed.data.productNo to willWish,
            )

            feed.data.isWishlist = willWish

            vh?.bindTo(feed)
        }
        is Result.Error -> {
            // On error the feed keeps its old wish state and is not rebound.
            params.fragment.showToastResponseFailure(result)
        }
        else -> {}
    }

    // Hidden after both outcomes, once the feed has been rebound.
    vh?.individualNetStateUi?.hideFeedWishProgress()
}
