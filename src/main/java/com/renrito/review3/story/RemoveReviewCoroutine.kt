/*
 * Deletes a review on the server while the loading indicator shows. On success it shows a check
 * toast and runs onSuccess.
 */
package com.renrito.review3.story

import com.renrito.review3.common.Review3UserReview
import network2.Result
import toast.toastCheckIcon

class RemoveReviewCoroutine(
    private val helper: Review3FeedsNetworkAndEventHelper,
    private val review: Review3UserReview,
    private val onSuccess: () -> Unit
) {
    suspend operator fun invoke() {
        helper.netLoadingState.visibleOnLoading {
            when (val result = helper.repository.reqSyncDeleteFeed(review.reviewSeq)) {
                is Result.Success -> {
                    helper.context.toastCheckIcon("리뷰가 삭제되었습니다.")
                    onSuccess()
                }

                is Result.Error -> {
                    // An error shows the response failure toast and skips onSuccess; any other
                    // Result kind is ignored.
                    with(helper) { helper.fragment.showToastResponseFailure(result) }
                }
                else -> {}
            }
        }
    }
}
