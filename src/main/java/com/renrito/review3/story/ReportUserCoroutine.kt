/*
 * Reports a review's author on the server with the chosen reason's id and name while the loading
 * indicator shows. Success shows a check toast and calls onSuccess. Error code 9995 shows an info
 * toast and calls onFailure. Other errors show the generic failure toast and call neither
 * callback.
 */
package com.renrito.review3.story

import com.renrito.review3.common.Review3ChoiceItem
import com.renrito.review3.common.Review3UserReview
import network2.Result
import toast.toastCheckIcon
import toast.toastInfoIcon

internal class ReportUserCoroutine(
    private val helper: Review3FeedsNetworkAndEventHelper,
    private val review: Review3UserReview,
    private val item: Review3ChoiceItem,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) {
    suspend operator fun invoke() {
        helper.netLoadingState.visibleOnLoading {
            when (val result =
                helper.repository.reqSyncReportUser(review.mId, item.id, item.name)) {
                is Result.Success -> {
                    with(result) {
                        helper.context
                            .toastCheckIcon("${review.userName}가(이) 신고되었습니다.")
                        onSuccess()
                    }
                }

                is Result.Error -> with(result) {
                    // Only the error code picks the branch; Result kinds other than Success and
                    // Error fall to the empty else and are ignored.
                    when (code) {
                        9995 -> {
                            helper.context.toastInfoIcon("신고할 유저가 존재하지 않습니다.")
                            onFailure()
                        }

                        else -> {
                            with(helper) { helper.fragment.showToastResponseFailure(result) }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
