/*
 * Inside a loading-state wrapper, this syncs the follower list and, on success, shows the follower
 * row with the new list or hides it. A failed result leaves the UI unchanged.
 */
package app.review.channel

import android.view.View
import app.util4.collapseAnim
import app.util4.expandAnim
import network2.Result

/**
 * 팔로워 목록을 갱신하거나, 팔로워 리스트 UI 를 숨길지 결정하는 함수
 */
suspend fun Review3ChannelMainFragment.netGetFollowerListOnFollowChanged() {
    viewModel.netFollowerLoadingStateUi.visibleOnLoading {
        val result = viewModel.repository.reqSyncFollowerList()
        // The request suspends, so the view may be gone by now. A null _binding skips all UI work.
        if (result is Result.Success && _binding != null) {
            val followerList = result.resultData
            if (followerList.isNotEmpty()) {
                if (binding.vProfile.vListFollower.visibility != View.VISIBLE) {
                    binding.vProfile.vListFollower.expandAnim(500L)
                }
                followerListAdapter.submitList(followerList)
            } else {
                if (binding.vProfile.vListFollower.visibility == View.VISIBLE) {
                    binding.vProfile.vListFollower.collapseAnim(500L)
                }
            }
        }
    }
}
