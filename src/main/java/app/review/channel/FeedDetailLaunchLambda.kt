/*
 * When invoked, opens feed detail for the captured feed item through the fragment's result
 * launcher and marks the channel main feed as its origin.
 */
package app.review.channel

import com.renrito.review3.common.FromWhere
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel

internal class FeedDetailLaunchLambda(
    private val fragment: Review3ChannelMainFragment,
    private val feedUiModel: Review3FeedUiModel
) : () -> Unit {
    override fun invoke() {
        fragment.run { startActivityFeedDetailForResult(
            feedDetailResultLauncher,
            feedUiModel.data,
            FromWhere.CHANNEL_MAIN_FEED
        ) }
    }
}
