/*
 * Shows a following list: on the user's own screen it switches the pager to the following page,
 * and otherwise it navigates to a new follow list of type Following for AppSession.myMid.
 */
package com.renrito.review3.follow

import androidx.navigation.fragment.findNavController
import app.login.AppSession

internal class NavigateToFollowingAction(private val fragment: Review3FollowFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.viewModel.isMine) {
            val followingTabIndex = Type.Following.ordinal
            // Switches only when the adapter has at least 2 items; a missing adapter counts as 0.
            if ((fragment.binding.viewPager.adapter?.itemCount ?: 0) > followingTabIndex) {
                fragment.binding.viewPager.currentItem = followingTabIndex
            }
        } else {
            fragment.findNavController().navigate(
                FollowListDirections.actionFollowListToFollowList(AppSession.myMid, type = Type.Following)
            )
        }
    }
}
