/*
 * Starts autoplay of the visible video in the channel list after the paging adapter finishes a
 * refresh and the top of the list is reached. It watches the adapter's load states, reacts only to
 * changes in the refresh state, and schedules playback in the view model's scope through
 * delayLaunch.
 */
package app.review.channel

import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import com.renrito.review3.common.delayLaunch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

class AutoPlayObserver(
    private val fragment: Review3ChannelMainFragment
) {
    suspend fun observe() {
        val adapter = fragment.channelContentsAdapter
        adapter.loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            // Only once a refresh has finished and the top of the list is reached
            .filter { it.refresh is LoadState.NotLoading && it.prepend.endOfPaginationReached }
            .collect {
                // A null binding means the fragment has no view, so the emission is skipped.
                val binding = fragment.binding
                ?: return@collect

                if (fragment.isOverOsVersionN()) {
                    if (with(fragment) { binding.root.context.isAbleAutoPlay() }) {
                        fragment.viewModel.viewModelScope.delayLaunch {
                            // The binding is read again because this block runs later, and the
                            // view may be gone by then.
                            val currentBinding = fragment.binding
                            ?: return@delayLaunch
                            fragment.doPlayVisibleVideo(currentBinding.listFeeds, true)
                        }
                    }
                }
            }
    }
}
