/*
 * Each emission of the view model's refresh flow marks the view model as refreshed and then tells
 * the list adapter to reload its paged data.
 */
package category.list

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshObserver(
    private val fragment: CategoryListFragment,
) {
    suspend fun observe() {
        fragment.categoryViewModel.refresh.collect(RefreshCollector(fragment))
    }

    private class RefreshCollector(
        private val fragment: CategoryListFragment,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            fragment.categoryViewModel.isRefreshed = true
            fragment.listAdapter.refresh()
        }
    }
}
