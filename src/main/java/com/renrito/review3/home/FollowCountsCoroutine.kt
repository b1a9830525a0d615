/*
 * Copies the follower and following totals from a follow-screen callback into the home view model,
 * converting each to Long.
 */
package com.renrito.review3.home

import com.renrito.review3.follow.Review3FollowFragment

internal class FollowCountsCoroutine(private val fragment: Review3ChannelHomeFragment, private val callBackData: Review3FollowFragment.Review3FollowCallBackData) {
    suspend operator fun invoke() {
        // A null binding ends the call before either count is set.
        fragment.binding ?: return
        // 팔로워 카운트
        fragment.viewModel.setFollowerCount(callBackData.followerCount.toLong())
        // 팔로우 카운트
        fragment.viewModel.setFollowingCount(callBackData.followingCount.toLong())
    }
}
