/*
 * Puts the updated review into the pager item for the stored sequence, then passes it to the
 * fragment's back-stack update.
 */
package com.renrito.review3.story

import com.renrito.review3.common.Review3UserReview

class ReviewItemUpdateAction(private val fragment: ReviewStoryFragment, private val reviewSeq: String): (Review3UserReview)->Unit {
    override fun invoke(it: Review3UserReview) {
        fragment.pagerAdapter?.setItem(reviewSeq, it)
        fragment.setReviewBackStackUpdateMgr(it, true)
    }
}
