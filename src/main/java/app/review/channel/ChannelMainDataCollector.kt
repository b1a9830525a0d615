/*
 * Turns each emission of the view model's channel main data into screen state. An emission is
 * skipped when it is null or when there is no binding. Otherwise it clears the first-load flag and
 * syncs the topic and report settings into the view model. It then refreshes the sticky topic and
 * follower adapters and toggles the new-content animation. If a post-login job is pending, that
 * job runs one second later in the view model scope.
 */
package app.review.channel

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ChannelMainDataCollector(
    private val fragment: Review3ChannelMainFragment
) {
    suspend fun collect() {
        fragment.viewModel.channelMainData.collect {
            if (it == null)
                return@collect

            // Emissions that arrive while the binding is null are dropped, because every step
            // below touches binding views.
            if (fragment._binding == null)
                return@collect

            fragment.isFirstLoad = false
            fragment.viewModel.isCheckedPhotoAndVideoOnly = it.topicFeedList.isPhotoReviewOnly
            fragment.viewModel.topicPrefix = it.topicPrefix

            // This must run before getCopiedTopics is read below, or the sticky adapter would
            // receive the topics the view model held before this emission.
            fragment.viewModel.setInitTopics(it.topics, it.topicPrefix)

            fragment.topicStickyViewListAdapter.submitList(fragment.viewModel.getCopiedTopics())

            fragment.viewModel.setReviewReportType(it.reviewReportType)

            if (it.followings.isNotEmpty()) {
                fragment.binding.vProfile.vListFollower.visibility = View.VISIBLE
                fragment.followerListAdapter.submitList(it.followings)
            } else {
                fragment.binding.vProfile.vListFollower.visibility = View.GONE
            }

            with(fragment.binding) {
                if (it.hasNewMine) {
                    fragment.doAnimChannelHasNew(vProfile, fragment.viewModel.viewModelScope)
                } else {
                    fragment.hideChannelHasNew(vProfile)
                }
            }

            // Run the pending post-login job after a short delay
            if (fragment.jobAfterLogin != null) {
                fragment.viewModel.viewModelScope.launch {
                    delay(1000)
                    fragment.doJobAfterLogin()
                }
            }
        }
    }
}
