/*
 * Resets the feed list's scroll to its first row, unanimated.
 */
package app.homefeed

internal class ScrollToTopFromFragment(private val fragment: ChannelHomeFeedFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.rcList.scrollToPosition(0)
    }
}
