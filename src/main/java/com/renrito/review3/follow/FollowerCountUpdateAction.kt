/*
 * Recounts the follower tab from the loaded follower list and rewrites its title as the count
 * followed by the caption.
 */
package com.renrito.review3.follow

internal class FollowerCountUpdateAction(private val fragment: Review3FollowFragment) : () -> Unit {
    override fun invoke() {
        val status = fragment.viewModel.tabs.getOrNull(Type.Follower.ordinal)
        val tab = fragment.binding.tabs.getTabAt(Type.Follower.ordinal)
        // A missing entry gives null.
        val list = fragment.viewModel.tabData[Type.Follower]
        // All three must exist or nothing changes; a null follows list counts as 0, so 12 items
        // with caption X give "12 X".
        if (status != null && tab != null && list != null) {
            status.count = list.follows?.size ?: 0
            tab.text = "${status.count} ${status.caption}"
        }
    }
}
