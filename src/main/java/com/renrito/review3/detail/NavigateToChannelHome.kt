/*
 * Navigates from the feed detail screen to channel home for the view model's mId, choosing the
 * origin type from how the detail screen was entered.
 */
package com.renrito.review3.detail

import androidx.navigation.fragment.findNavController
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere

// 채널홈 이동 액션
internal class NavigateToChannelHome(
    private val fragment: Review3FeedDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.lastReviewSeq = fragment.defaultReviewSeq
        // Deep-link entry maps to ACTIVITY, and every other fromWhere maps to NAV_FRAGMENT.
        val fromType = when (fragment.viewModel.fromWhere) {
            FromWhere.DEEP_LINK -> FromType.ACTIVITY
            else -> FromType.NAV_FRAGMENT
        }
        // runCatching discards any exception thrown while navigating.
        runCatching {
            val directions = FeedDetailDirections.actionFeedDetailToChannelHome(
                mId = fragment.viewModel.mId,
                fromType = fromType
            )
            fragment.findNavController().navigate(directions)
        }
    }
}
