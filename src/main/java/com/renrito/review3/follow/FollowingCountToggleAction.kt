/*
 * Moves the following tab's count up or down by one after a follow or unfollow, then rewrites the
 * title as count and caption.
 */
package com.renrito.review3.follow

internal class FollowingCountToggleAction(private val fragment: Review3FollowFragment) : (Boolean) -> Unit {
    override fun invoke(isFollow: Boolean) {
        val status = fragment.viewModel.tabs.getOrNull(Type.Following.ordinal)
        val tab = fragment.binding.tabs.getTabAt(Type.Following.ordinal)
        if (status != null && tab != null) {
            // For example, a count of 5 becomes 6 on a follow and 4 on an unfollow.
            if (isFollow) {
                status.count += 1
            } else {
                status.count -= 1
            }
            tab.text = "${status.count} ${status.caption}"
        }
    }
}
