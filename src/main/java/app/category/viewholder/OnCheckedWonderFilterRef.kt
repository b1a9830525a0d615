/*
 * Wraps a filter-selection callback as a function object that passes each selection unchanged to
 * the view model's onCheckedWonderFilter.
 */
package app.category.viewholder

import com.renrito.category.npcategorylist.ui.common.CheckFilterSelectData

internal class OnCheckedWonderFilterRef(private val viewModel: CategoryListViewModel2) : (CheckFilterSelectData) -> Unit {
    override fun invoke(selData: CheckFilterSelectData) {
        viewModel.onCheckedWonderFilter(selData)
    }

}
