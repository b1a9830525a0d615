/*
 * Applies a review report or its cancellation from the view-more menu to the view model, records
 * it for back stack screens, then runs the event's onSuccess.
 */
package com.renrito.review3.story

import com.renrito.review3.common.ReviewBackStackUpdateMgr

// ---- 더보기- 신고하기 / 신고취소
internal class ReviewReportLambda(
    private val fragment: ReviewStoryFragment,
    private val state: StoryViewModel.Event2,
) : (Boolean) -> Unit {
    override fun invoke(report: Boolean) {
        with(fragment) {
            (state as StoryViewModel.Event2.ClickViewMore).let {
                // ---- 더보기- 신고하기 / 신고취소
                it.review?.let { reviewData ->
                    reviewData.reviewSeq?.let { reviewSeq ->
                        viewModel.setReviewReport(reviewSeq = reviewSeq, reviewReport = report)
                        // Recording comes after the view model update and before onSuccess. A null
                        // review or reviewSeq skips all three steps, and a state other than
                        // ClickViewMore makes the cast throw.
                        ReviewBackStackUpdateMgr.addFeedInfo(
                            reviewSeq = reviewSeq,
                            mId = reviewData.mId,
                            isReportedFeed = report
                        )
                        it.onSuccess?.invoke()
                    }
                }
            }
        }
    }
}
