/*
 * Sets the following tab's count to the given value and rewrites its title, doing nothing if the
 * tab or its status entry is missing.
 */
package com.renrito.review3.follow

internal class FollowingCountSetAction(private val fragment: Review3FollowFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // Type.Following.ordinal is 1, which is the tab position used here.
        val status = fragment.viewModel.tabs.getOrNull(Type.Following.ordinal)
        val tab = fragment.binding.tabs.getTabAt(Type.Following.ordinal)
        if (status != null && tab != null) {
            status.count = count
            tab.text = "${status.count} ${status.caption}"
        }
    }
}
