/*
 * Predicate that keeps only index and item pairs whose item is a FeedItem.
 */
package app.review.channel

internal object FeedItemFilter : (Pair<Int, ChannelItem>) -> Boolean {

    override fun invoke(it: Pair<Int, ChannelItem>): Boolean = it.second is ChannelItem.FeedItem
}
