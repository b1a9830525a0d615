package app.category.tracking

import android.content.Context
import app.deal.tracking.ViewBinder
import com.renrito.data.Deal
import com.renrito.list.manager.home.HomeLogManager

/**
 * Impression log of a best-list deal grid: each bound deal is logged once ("V") under the slot
 * set by setBestSlot, with its category and its rank (start + position) in that category.
 */
class AnalyticsImpressionListener : ViewBinder {
    private var categoryName: String = ""
    private var categoryId: Int = 0
    private var categoryIndex: Int = 0
    private var start: Int = 0
    private var bestSlot: String = ""
    private val loggedPositions = HashSet<Int>()

    fun setData(categoryName: String, categoryId: Int, categoryIndex: Int, start: Int = 0) {
        this.categoryName = categoryName
        this.categoryId = categoryId
        this.categoryIndex = categoryIndex
        this.start = start
        loggedPositions.clear()
    }

    fun setBestSlot(slot: String) {
        bestSlot = slot
    }

    override fun onBindViewHolder(context: Context, position: Int, item: Any) {
        if (item !is Deal || !loggedPositions.add(position)) return
        HomeLogManager.cl01241and42(
            context, bestSlot, "V", categoryIndex, start + position, categoryName,
            categoryId.toString(), item.dealType, item.dealId
        )
    }
}
