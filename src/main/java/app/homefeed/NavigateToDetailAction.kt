/*
 * Opens the feed detail destination through the fragment's navigation controller, passing the
 * item's review sequence and mId plus fixed defaults.
 */
package app.homefeed

import androidx.navigation.fragment.findNavController
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import com.renrito.review3.home.ChannelHomeDirections

/**
 * 피드 상세 화면으로 이동한다. 이동 중 발생한 예외는 무시한다.
 */
internal fun NavigateToDetailAction(fragment: ChannelHomeFeedFragment, model: Review3FeedUiModel) {
    // runCatching discards any failure, such as finding no NavController or the action not
    // matching the current destination.
    runCatching {
        fragment.findNavController().navigate(
            ChannelHomeDirections.actionChannelHomeToFeedDetail(
                model.data.reviewSeq,
                model.data.mId,
                0L, FromWhere.UNKNOWN, FromType.NAV_FRAGMENT
            )
        )
    }
}
