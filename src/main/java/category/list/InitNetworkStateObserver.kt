/*
 * Handles results of the initial category load. It stops the swipe indicator and forwards success
 * or error to the fragment. It then sets the initial loading flag and clears log tracking for the
 * current category id. collectLatest cancels a handle call still suspended when a newer result
 * arrives.
 */
package category.list

import com.renrito.category.npcategorylist.ui.common.LogTrackingManager
import kotlinx.coroutines.flow.collectLatest
import network2.Result
import app.vo.CategoryStateInfo

internal class InitNetworkStateObserver(
    private val fragment: CategoryListFragment,
) {
    suspend fun observe() {
        fragment.categoryViewModel.initNetworkState.collectLatest(InitNetworkStateHandler(fragment)::handle)
    }

    private class InitNetworkStateHandler(
        private val fragment: CategoryListFragment,
    ) {
        suspend fun handle(result: Result<CategoryStateInfo>) {
            // This is captured before the indicator is switched off below, because the loading
            // flag depends on the earlier value.
            val wasRefreshing = fragment.binding.swipeLayout.isRefreshing
            fragment.binding.swipeLayout.isRefreshing = false
            // The true argument marks an error from the initial load, and the paging observer
            // passes false instead.
            when (result) {
                is Result.Success -> fragment.onResponseSuccess(result.resultData)
                is Result.Error -> fragment.onResponseError(result.code, result.message, true, result.retry)
                else -> {}
            }
            // The initial loading indicator is only shown when the swipe indicator is not already visible.
            fragment.binding.isInitLoading = result is Result.Idle && !wasRefreshing
            LogTrackingManager.clear(fragment.categoryViewModel.categoryBaseInfo.id)
        }
    }
}
