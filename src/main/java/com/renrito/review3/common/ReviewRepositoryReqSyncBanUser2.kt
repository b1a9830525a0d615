/*
 * Maps a ban response to Success carrying isWillBan, ignoring the response's own content.
 */
package com.renrito.review3.common

import network2.Result

class ReviewRepositoryReqSyncBanUser2(private val isWillBan: Boolean) : (ResponseBoolean) -> Result<ResponseBoolean> {
    override fun invoke(it: ResponseBoolean) =
        Result.Success(
            ResponseBoolean(isWillBan)
        )
}
