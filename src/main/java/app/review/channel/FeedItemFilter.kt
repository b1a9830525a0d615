package app.review.channel

/**
 * Keeps only Feed entries; use this before FeedItemMapper.
 */
internal object FeedItemFilter : (Pair<Int, Review3ChannelMainUiModel>) -> Boolean {

    override fun invoke(it: Pair<Int, Review3ChannelMainUiModel>): Boolean = it.second is Review3ChannelMainUiModel.Feed
}
