/*
 * Mutable holder for one deal display info, which starts null, together with its sort and
 * check-filter lists, which start empty.
 */
package app.vo

import com.renrito.category.npcategorylist.data.NpCategoryDealDisplayCheckFilter
import com.renrito.category.npcategorylist.data.NpCategoryDealDisplayInfo
import com.renrito.category.npcategorylist.data.NpCategoryDealDisplaySort

class DealDisplaySettings {
    var displayInfo: NpCategoryDealDisplayInfo? = null
    var sort: List<NpCategoryDealDisplaySort> = emptyList()
    var checkFilter: List<NpCategoryDealDisplayCheckFilter> = emptyList()
}
