/*
 * Applies a review returned after an edit: it logs the edit data, then updates the pager item and
 * the back-stack state.
 */
package com.renrito.review3.story

import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.home.common.Review3WriteAndEditCallBackData
import log.Logger

class ReviewRefreshAfterEditAction(private val editData: Review3WriteAndEditCallBackData, private val fragment: ReviewStoryFragment): (Review3UserReview)->Unit {
    override fun invoke(it: Review3UserReview) {
        Logger.d("#ReviewStoryFragment", "ReviewStoryFragment refresh editData: $editData")
        // A null sequence returns early, which skips both updates.
        fragment.pagerAdapter?.setItem(editData.reviewSeq ?: return, it)
        fragment.setReviewBackStackUpdateMgr(it, true)
    }
}
