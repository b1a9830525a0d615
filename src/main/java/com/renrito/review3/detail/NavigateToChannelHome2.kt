package com.renrito.review3.detail

import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import com.renrito.review3.detail.model.Review3FeedDetailUiModel
import androidx.navigation.fragment.findNavController

@Suppress("NOTHING_TO_INLINE")
internal inline fun Review3FeedDetailFragment.createChannelHomeListener2(model: Review3FeedDetailUiModel.Review3ReReplyUiModel): () -> Unit {
    return {
        // This is saved before navigate, so it stays set even when navigation fails; onResume
        // reloads the feed when the back stack reports a change for it.
        lastReviewSeq = defaultReviewSeq
        // Only deep-link entry uses ACTIVITY. Every other fromWhere value uses NAV_FRAGMENT.
        val type = if (viewModel.fromWhere != FromWhere.DEEP_LINK) FromType.NAV_FRAGMENT else FromType.ACTIVITY
        // Any exception from navigate is swallowed.
        runCatching {
            findNavController().navigate(
                FeedDetailDirections.actionFeedDetailToChannelHome(
                    model.reply.mId,
                    fromType = type
                )
            )
        }
    }
}
