/*
 * Mutable state for a search result list, starting with no sorts, blank count and selected sort,
 * and both lines visible.
 */
package search.filter

import app.cell2.CellType
import com.renrito.network.api.data.search.NpSearch

class SearchListState() {
    /**
     * Stays null until sort filters are assigned.
     */
    var sorts: ArrayList<NpSearch.Filter>? = null
    var count = ""
    var selectedSort = ""
    var selectedExpand: Int = 0
    var selectedListViewType = CellType.Cell1
    var scrollDelay = 0
    var isVisibleTopLine = true
    var isVisibleBottomLine = true
}
