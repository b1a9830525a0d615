/*
 * Fetches a review's reply list with a null second argument. On success it reloads the
 * RecyclerView through prot's doReloadList and then reports true to handleResult; any other result
 * reports false.
 */
package com.renrito.review3.detail.net

import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.common.ReviewRepository
import network2.Result

suspend fun replyListRequest(
    repo: ReviewRepository,
    reviewSeq: String,
    prot: Review3FeedDetailNetProt,
    view: RecyclerView,
    handleResult: (Boolean) -> Unit
) {
    val result = repo.reqSyncFeedReplyList(reviewSeq, null)

    if (result is Result.Success) {
        with(prot) { view.doReloadList() }
        handleResult.invoke(true)
    } else {
        handleResult.invoke(false)
    }
}
