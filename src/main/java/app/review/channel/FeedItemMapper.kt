/*
 * Turns an index and FeedItem pair into that index and the item's feed UI model.
 */
package app.review.channel

import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel

internal object FeedItemMapper : (Pair<Int, ChannelItem>) -> Pair<Int, Review3FeedUiModel> {
    /**
     * The cast throws for any other item kind, so pairs must be filtered to FeedItem first.
     */
    override fun invoke(it: Pair<Int, ChannelItem>): Pair<Int, Review3FeedUiModel> = it.first to (it.second as ChannelItem.FeedItem).feedUiModel
}
