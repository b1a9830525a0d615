/*
 * Invoking it with a repository suspends on a detail sync request keyed by the captured item's
 * reviewSeq.
 */
package app.review.channel

import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel

internal class FeedDetailSyncCoroutine(
    private val model: Review3FeedUiModel
) {
    suspend operator fun invoke(repository: ReviewRepository) = repository.reqSyncFeedDetail(model.data.reviewSeq, "NET_TAG_REPLY_PROFILE")
}
