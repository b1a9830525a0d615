/*
 * Applies a report toggle: it records the checked state in the view model and in the back-stack
 * feed info, then fires the event's success callback.
 */
package com.renrito.review3.story

import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.common.ReviewBackStackUpdateMgr

class ReviewReportToggleAction(private val holder: StoryViewModel.Event2.ClickReviewReport,
                               private val fragment: ReviewStoryFragment,
                               private val review: Review3UserReview) : (Boolean) -> Unit{
    override fun invoke(isChecked: Boolean) {
        holder.review?.reviewSeq?.let {
            fragment.viewModel.setReviewReport(it, isChecked)

            ReviewBackStackUpdateMgr.addFeedInfo(reviewSeq = it, mId = review.mId, isReportedFeed = isChecked)
        }

        // This runs even when no sequence was found.
        holder.onSuccess?.invoke()
    }
}
