/*
 * Sends the follower and following counts back to the previous back stack entry under the key
 * "review3FollowBundle".
 */
package com.renrito.review3.follow

import extension.setBackStackSavedStateValue

internal class SaveCountsAction(private val fragment: Review3FollowFragment) : () -> Unit {
    override fun invoke() {
        // Skips the work when the fragment is not attached.
        if (!fragment.isAdded) {
            return
        }
        // Any exception while building or saving the data is swallowed.
        runCatching {
            val follower = fragment.viewModel.tabs.getOrNull(Type.Follower.ordinal)?.count ?: 0
            // On one's own list, the following count comes from totalFollowingCount, not the tab
            // status; missing tab entries count as 0.
            val following = if (fragment.viewModel.isMine) {
                fragment.viewModel.totalFollowingCount
            } else {
                fragment.viewModel.tabs.getOrNull(Type.Following.ordinal)?.count ?: 0
            }
            fragment.setBackStackSavedStateValue(
                "review3FollowBundle",
                Review3FollowFragment.Review3FollowCallBackData(follower, following)
            )
        }
    }
}
