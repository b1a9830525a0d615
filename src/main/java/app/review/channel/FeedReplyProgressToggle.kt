/*
 * Shows or hides the feed reply progress on a horizontal media view holder.
 */
package app.review.channel

import com.renrito.review3.common.ui.feed.Review3FeedListItemForHorizontalMedialTypeVH

internal class FeedReplyProgressToggle(
    private val vh: Review3FeedListItemForHorizontalMedialTypeVH?
) : (Boolean) -> Unit {

    /**
     * A null holder or null individualNetStateUi turns either call into a no-op.
     */
    override fun invoke(needToShow: Boolean) {
        if (needToShow) vh?.individualNetStateUi?.showFeedReplyProgress()
        else vh?.individualNetStateUi?.hideFeedReplyProgress()
    }
}
