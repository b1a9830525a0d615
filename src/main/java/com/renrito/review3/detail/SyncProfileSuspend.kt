/*
 * Requests a profile sync for the author of a reply through the repository.
 */
package com.renrito.review3.detail

import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.detail.model.Review3FeedDetailUiModel
import network2.Result

internal suspend fun ReviewRepository.syncProfile(model: Review3FeedDetailUiModel.Review3ReReplyUiModel): Result<*> {
    // Passes the author's mId and the fixed argument 20, and returns the result unchanged.
    return reqSyncProfile(model.reply.mId, 20)
}
