/*
 * Jumps the feed list to its first row, without animation.
 */
package app.homefeed

internal class ScrollToTopAction(private val fragment: ChannelHomeFeedFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.rcList.scrollToPosition(0)
    }
}
