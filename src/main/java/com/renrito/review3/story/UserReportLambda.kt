/*
 * After a successful user report, marks the review's author as reported in the view model, records
 * the feed info for back stack screens, then runs the event's onSuccess.
 */
package com.renrito.review3.story

import com.renrito.review3.common.ReviewBackStackUpdateMgr

// ---- 더보기 - 유저 신고하기
internal class UserReportLambda(
    private val fragment: ReviewStoryFragment,
    private val state: StoryViewModel.Event2,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            (state as StoryViewModel.Event2.ClickViewMore).let {
                it.review?.let { reviewData ->
                    reviewData.reviewSeq?.let { reviewSeq ->
                        viewModel.setUserReport(reviewSeq = reviewSeq, userReport = true)
                        // The state cast throws for any event other than ClickViewMore; a null
                        // review or reviewSeq skips every step.
                        ReviewBackStackUpdateMgr.addFeedInfo(
                            reviewSeq = reviewSeq,
                            mId = reviewData.mId,
                            isBanned = true
                        )
                        it.onSuccess?.invoke()
                    }
                }
            }
        }
    }
}
