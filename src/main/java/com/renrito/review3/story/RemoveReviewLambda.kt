/*
 * Runs after a delete succeeds: it removes the pager's current page and records the review as
 * deleted for back stack screens.
 */
package com.renrito.review3.story

import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.common.ReviewBackStackUpdateMgr

internal class RemoveReviewLambda(
    private val fragment: ReviewStoryFragment,
    private val review: Review3UserReview
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // With no pagerAdapter the removal is skipped, but the deletion is still recorded.
            pagerAdapter?.removeFragment(binding.viewPager.currentItem)

            ReviewBackStackUpdateMgr.addFeedInfo(
                reviewSeq = review.reviewSeq,
                mId = review.mId,
                isDeleted = true
            )
        }
    }
}
