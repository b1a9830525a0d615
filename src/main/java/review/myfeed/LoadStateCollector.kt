/*
 * Watches the list adapter's load states and tells the fragment's view model to show a loading
 * progress while a refresh is loading and to hide it otherwise.
 */
package review.myfeed

import androidx.paging.LoadState
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * PagingDataAdapter의 loadStateFlow를 수집하여 로딩 프로그레스를 관리
 */
class LoadStateCollector(private val fragment: Review3HomeFragment) {

    suspend fun collect() {
        // Because of distinctUntilChangedBy, changes to append or prepend state alone do not
        // repeat the show or hide calls.
        fragment.listAdapter.loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .collect { loadState ->
                if (fragment.binding == null) {
                    // Fragment가 detach 된 후 수집 중이면
                    return@collect
                }
                if (loadState.refresh is LoadState.Loading) {
                    fragment.viewModel.showLoadingProgress()
                } else {
                    fragment.viewModel.hideLoadingProgress()
                }
            }
    }
}
