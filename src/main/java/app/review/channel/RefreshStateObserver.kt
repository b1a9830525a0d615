/*
 * Mirrors the adapter's refresh load state in the UI. While a refresh is loading, it shows the
 * view model's progress indicator. Any other state stops the pull-to-refresh spinner and hides
 * that progress.
 */
package app.review.channel

import androidx.paging.LoadState
import kotlinx.coroutines.flow.distinctUntilChangedBy

class RefreshStateObserver(
    private val fragment: Review3ChannelMainFragment,
) {
    suspend fun observe() {
        val adapter = fragment.channelContentsAdapter
        adapter.loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .collect {
                val binding = fragment.binding
                ?: return@collect

                if (it.refresh is LoadState.Loading) {
                    fragment.viewModel.showLoadingProgress()
                } else {
                    binding.pullToRefresh.isRefreshing = false
                    fragment.viewModel.hideLoadingProgress()
                }
            }

    }
}
