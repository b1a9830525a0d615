/*
 * Replaces the view model's feed flow with a Pager flow of 20-item pages, prefetch distance 5,
 * built by PageSourceFactory and cached in the view model's scope.
 */
package review.myfeed

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

class InitPageSourceLauncher(private val viewModel: ReviewMyFeedViewModel) {

    fun launch() {
        try {
            viewModel._reviewMyFeedListFlow = Pager(
                config = PagingConfig(pageSize = 20, prefetchDistance = 5),
                pagingSourceFactory = PageSourceFactory(viewModel)
            ).flow.cachedIn(viewModel.viewModelScope)
        } catch (e: Exception) {
            // ignored
        }
    }
}
