/*
 * Reloads the follower list after a follow change by delegating to the fragment.
 */
package app.review.channel

internal class FollowerListRefresh(
    private val fragment: Review3ChannelMainFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.netGetFollowerListOnFollowChanged()
    }
}
