/*
 * Wraps the user-report response in Success unchanged, with no check on its content.
 */
package com.renrito.review3.common

import network2.Result

object ReviewRepositoryReqSyncReportUser2 : (ResponseBoolean) -> Result<ResponseBoolean> {
    override fun invoke(resultData: ResponseBoolean) =
        Result.Success(
            resultData
        )
}
