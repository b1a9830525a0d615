/*
 * Checks a cancel-report result: it succeeds only when a review is present, otherwise it yields
 * error 9995 with a post-not-found message.
 */
package com.renrito.review3.common

import network2.Result

object ReviewRepositoryReqSyncCancelReport2 : (Review3ResultReviewResultData) -> Result<Review3ResultReviewResultData> {
    override fun invoke(resultData: Review3ResultReviewResultData): Result<Review3ResultReviewResultData> {

        return if (resultData.review != null) {
            Result.Success(resultData)
        } else {
            Result.Error(code = 9995, message = "게시물이 존재하지 않습니다.")
        }
    }
}
