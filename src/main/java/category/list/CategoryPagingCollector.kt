/*
 * Feeds each paging emission to the list adapter; collectLatest cancels a pending submit when
 * newer data arrives.
 */
package category.list

import kotlinx.coroutines.flow.collectLatest

class CategoryPagingCollector(private val fragment: CategoryListFragment) {
    suspend fun collect() {
        fragment.categoryViewModel.categoryPagingFlow.collectLatest {
            fragment.listAdapter.submitData(it)
        }
    }
}
