/*
 * Applies a ban or unban chosen in the view-more menu: it updates the view model, records the
 * change for back stack screens, then runs the event's onSuccess.
 */
package com.renrito.review3.story

import com.renrito.review3.common.ReviewBackStackUpdateMgr

// ---- 더보기- 차단하기/차단해제
internal class BanLambda(
    private val fragment: ReviewStoryFragment,
    private val state: StoryViewModel.Event2,
) : (Boolean) -> Unit {
    override fun invoke(ban: Boolean) {
        with(fragment) {
            (state as StoryViewModel.Event2.ClickViewMore).let {
                it.review?.let { reviewData ->
                    reviewData.reviewSeq?.let { reviewSeq ->
                        viewModel.setBan(reviewSeq = reviewSeq, banned = ban)
                        ReviewBackStackUpdateMgr.addFeedInfo(
                            reviewSeq = reviewSeq,
                            mId = reviewData.mId,
                            isBanned = ban
                        )
                        it.onSuccess?.invoke()
                    }
                }
            }
        }
    }
}
