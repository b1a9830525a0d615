/*
 * Requests one feed item's detail from the repository by its review sequence and returns the
 * untyped Result.
 */
package app.homefeed

import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import network2.Result

/**
 * 피드 상세를 동기 방식으로 요청한다.
 */
internal suspend fun FeedDetailRequest(repository: ReviewRepository, model: Review3FeedUiModel): Result<*> {
    return repository.reqSyncFeedDetail(model.data.reviewSeq, "NET_TAG_REPLY_PROFILE")
}
