/*
 * On each emission of the view model's refresh flow, releases the visible video in the feed list
 * and reloads the channel adapter's paging data.
 */
package app.review.channel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ReleaseVideoObserver(
    private val fragment: Review3ChannelMainFragment
) {
    suspend fun observe() {
        fragment.viewModel.refresh.collectLatest {
            if (fragment._binding == null) return@collectLatest

            // Both jobs run in the view model's scope rather than the collector's, so
            // collectLatest does not cancel them when a newer refresh arrives.
            fragment.viewModel.viewModelScope.launch {
                fragment.doReleaseVisibleVideo(fragment._binding?.listFeeds ?: return@launch, true)
            }

            fragment.viewModel.viewModelScope.launch {
                fragment.channelContentsAdapter.refresh()
            }
        }
    }
}
