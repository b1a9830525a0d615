/*
 * Scrolls the list to the adapter's first feed item, leaving the scroll unchanged when the
 * position is -1.
 */
package app.homefeed

internal class ScrollToFirstFeedAction(private val fragment: ChannelHomeFeedFragment) : () -> Unit {
    override fun invoke() {
        val position = fragment.listAdapter.getFirstFeedPosition()
        if (position != -1) {
            fragment.binding.rcList.scrollToPosition(position)
        }
    }
}
