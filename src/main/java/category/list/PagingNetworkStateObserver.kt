/*
 * Routes paging results: errors go to onResponseError flagged as not from the initial load,
 * pagination data goes back to the view model, and other results are ignored. collectLatest
 * cancels a handle call still suspended when a newer result arrives.
 */
package category.list

import com.renrito.category.npcategorylist.data.NpCategoryDealDisplayPagination
import kotlinx.coroutines.flow.collectLatest
import network2.Result

internal class PagingNetworkStateObserver(
    private val fragment: CategoryListFragment,
) {
    suspend fun observe() {
        fragment.categoryViewModel.pagingNetworkState.collectLatest(PagingResponseHandler(fragment)::handle)
    }

    private class PagingResponseHandler(
        private val fragment: CategoryListFragment,
    ) {
        suspend fun handle(result: Result<NpCategoryDealDisplayPagination>) {
            when (result) {
                is Result.Error -> fragment.onResponseError(result.code, result.message, false, result.retry)
                is Result.Success -> fragment.categoryViewModel.setPagingPagination(result.resultData)
                else -> {}
            }
        }
    }
}
