/*
 * Moves the feed list back to position 0 without animating.
 */
package app.homefeed

internal class ScrollToTopFromCallback(private val fragment: ChannelHomeFeedFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.rcList.scrollToPosition(0)
    }
}
