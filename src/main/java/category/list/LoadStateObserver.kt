package category.list

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.category.list2.ListItem2
import com.renrito.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal class LoadStateObserver(
    private val fragment: CategoryListFragment,
) {
    suspend fun observe() {
        val loadStateFlow = fragment.listAdapter.loadStateFlow
            .distinctUntilChangedBy { it.refresh to it.prepend.endOfPaginationReached }
        // Deduplication runs before the filter, so a state rejected by the filter is offered
        // again once refresh or the prepend end changes.
        DistinctLoadStateFlow(loadStateFlow).collect(ItemCountBackgroundUpdater(fragment))
    }

    private class ItemCountBackgroundUpdater(
        private val fragment: CategoryListFragment,
    ) : FlowCollector<CombinedLoadStates> {
        override suspend fun emit(value: CombinedLoadStates) {
            // Short lists containing an empty-state or category-type item get a gray background.
            if (fragment.listAdapter.itemCount in 1..9) {
                var hasEmptyOrTypeItem = false
                // Stops at the first matching item, so at most nine items are read.
                for (index in 0 until fragment.listAdapter.itemCount) {
                    val item = fragment.listAdapter.getListItem(index)
                    if (item is ListItem2.EmptyStateItem || item is ListItem2.CategoryTypeItem) {
                        hasEmptyOrTypeItem = true
                        break
                    }
                }
                // Only reached for lists of 1 to 9 items.
                fragment.binding.rcMainCategoryList.setBackgroundResource(
                    if (hasEmptyOrTypeItem) R.color.weak_gray_ffeff1f4 else R.color.white
                )
            } else {
                // An empty list or one with 10 or more items always gets white.
                fragment.binding.rcMainCategoryList.setBackgroundResource(R.color.white)
            }
        }
    }

    // Passes on only states where the refresh has finished and nothing more can be prepended.
    private class DistinctLoadStateFlow(
        private val source: Flow<CombinedLoadStates>,
    ) : Flow<CombinedLoadStates> {
        override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
            source.collect(FilteredLoadStateCollector(collector))
        }

        private class FilteredLoadStateCollector(
            private val collector: FlowCollector<CombinedLoadStates>,
        ) : FlowCollector<CombinedLoadStates> {
            override suspend fun emit(value: CombinedLoadStates) {
                // Drops states that are still loading or that could still prepend pages.
                if (value.refresh is LoadState.NotLoading && value.prepend.endOfPaginationReached) {
                    collector.emit(value)
                }
            }
        }
    }
}
