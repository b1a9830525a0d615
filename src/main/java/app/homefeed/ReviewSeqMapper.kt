package app.homefeed

import com.renrito.review3.common.ui.feed.model.Review3FeedI
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel

/**
 * 피드 항목에서 리뷰 시퀀스를 꺼낸다.
 */
internal val ReviewSeqMapper: (Pair<Int, Review3FeedI>) -> String get() = { (it.second as Review3FeedUiModel).data.reviewSeq }
