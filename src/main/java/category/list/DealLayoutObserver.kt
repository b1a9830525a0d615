/*
 * Collects the view model's deal layout flow and, for each emitted offset, stores it in the grid's
 * span size lookup. It then rebinds the rows after that offset so their span sizes are
 * recalculated. observe suspends for as long as the flow is collected.
 */
package category.list

import androidx.recyclerview.widget.GridLayoutManager
import app.category.list2.IndexedOffset
import com.renrito.category.npcategorylist.ui.common.CategorySpanSizeLookup
import kotlinx.coroutines.flow.FlowCollector

internal class DealLayoutObserver(
    private val fragment: CategoryListFragment,
) {
    suspend fun observe() {
        fragment.categoryViewModel.dealLayoutType.collect(DealLayoutCollector(fragment))
    }

    private class DealLayoutCollector(
        private val fragment: CategoryListFragment,
    ) : FlowCollector<IndexedOffset> {
        override suspend fun emit(value: IndexedOffset) {
            // Both casts throw if the list does not use a GridLayoutManager with a
            // CategorySpanSizeLookup.
            val layoutManager = fragment.binding.rcMainCategoryList.layoutManager as GridLayoutManager
            val spanSizeLookup = layoutManager.spanSizeLookup as CategorySpanSizeLookup
            spanSizeLookup.dealListShowType = value
            // Rebind the items after the start index so they pick up the new span sizes.
            if (fragment.listAdapter.itemCount > value.startIndex + 1) {
                // Example: with 10 items and startIndex 3, positions 4 through 9 (count 6) are
                // rebound, and the item at startIndex itself is not.
                fragment.listAdapter.notifyItemRangeChanged(value.startIndex + 1, fragment.listAdapter.itemCount - value.startIndex - 1)
            }
        }
    }
}
