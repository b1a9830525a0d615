/*
 * Builds the helper's paged store flow: pages of 20 items, with loading triggered 5 items from the
 * end. The flow is cached in the view model's scope, so new collectors share the pages already
 * loaded.
 */
package app.review.storepaging

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

fun collectFunction(fragment: AddStoreDialogHelper) {
    try {

        fragment.storeListFlow = Pager(PagingConfig(pageSize = 20, prefetchDistance = 5)) {
            val vm = fragment.viewModel
            // The property reference lets every new paging source read the latest search keyword.
            ReviewAddStorePagingSource(vm.repo, vm::searchKeyword)
        }.flow.cachedIn(fragment.viewModel.viewModelScope)
    } catch (e: Exception) {
        // Failures while setting up paging are ignored.
    }

}
