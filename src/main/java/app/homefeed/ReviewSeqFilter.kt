package app.homefeed

import com.renrito.review3.common.ui.feed.model.Review3FeedI
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel

/**
 * 주어진 리뷰 시퀀스 목록에 포함된 피드 항목만 통과시키는 필터.
 */
internal fun ReviewSeqFilter(reviewSeqs: List<String>): (Pair<Int, Review3FeedI>) -> Boolean = { item ->
    when (val m = item.second) {
        is Review3FeedUiModel -> m.data.reviewSeq in reviewSeqs
        else -> false
    }
}
