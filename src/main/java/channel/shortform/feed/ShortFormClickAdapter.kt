/*
 * Turns an item click from FeedAdapter into a call on the view holder's click handler, where a
 * null item means the add-short-form entry was clicked.
 */
package channel.shortform.feed

import review.feed.ReviewFeedItem

internal class ShortFormClickAdapter(private val viewHolder: ShortFormFeedViewHolder): (ReviewFeedItem?, Int) -> Unit {
    override fun invoke(feed: ReviewFeedItem?, position: Int) {
        with(viewHolder) {
            if (feed != null) {
                clickHandler.onClickShortForm(feed, position)
            } else {
                clickHandler.onClickAddShortForm()
            }
        }
    }
}
