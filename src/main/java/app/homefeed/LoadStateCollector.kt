/*
 * Mirrors the refresh load state onto the loading indicator and runs the fragment's post-load job
 * when refreshing stops.
 */
package app.homefeed

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadStateCollector(
    private val fragment: ChannelHomeFeedFragment
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        if (fragment._binding == null) return
        if (value.refresh is LoadState.Loading) {
            fragment.viewModel.showLoadingProgress()
        } else {
            fragment.viewModel.hideLoadingProgress()
            fragment.invokeAfterLoadingJob()
        }
    }
}
