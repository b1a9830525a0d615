/*
 * Pushes each paging snapshot from the view model into the channel adapter. collectLatest cancels
 * a suspended submitData call when a newer snapshot arrives.
 */
package app.review.channel

import kotlinx.coroutines.flow.collectLatest

class PagingDataObserver(
    private val fragment: Review3ChannelMainFragment
) {
    suspend fun observe() {
        fragment.viewModel.channelItemListFlow.collectLatest {
            if (fragment.binding == null) return@collectLatest

            fragment.channelContentsAdapter.submitData(it)
        }
    }
}
