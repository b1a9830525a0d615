/*
 * Turns a click into one of three actions, chosen by a handler code fixed at construction. Codes 0
 * and 1 pass the stored adapter, deal, position, source and category to WPickStoreListAdapter's
 * AI-plus or popular-store handler. Any other code runs the trend-keyword path: it stops
 * auto-rolling, opens the search page and logs the click. The fields are typed Any? so both
 * constructors can share them, and onClick casts them back to the types each branch expects.
 */
package app.storepick

import android.view.View
import app.trend.TrendViewModel
import app.util3.Navigator
import com.renrito.data.Deal
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.wpick.WPickStoreListData
import search.SearchLog

class StoreItemClickListener : View.OnClickListener {
    /**
     * Selects the onClick branch. 0 and 1 go to the adapter handlers; every other value, including
     * the 2 the view constructor fixes, runs the trend-keyword branch.
     */
    private val handler: Int
    private val adapter: Any?
    private val deal: Any?
    private val position: Int
    private val source: Int
    private val category: Any?

    constructor(view: View, keyword: String?, manager: TrendViewModel?, position: Int, source: Int) {
        this.handler = 2
        this.adapter = manager
        this.deal = view
        this.position = position
        this.source = source
        this.category = keyword
    }

    constructor(adapter: WPickStoreListAdapter, deal: Deal, position: Int, source: Int, category: Any?, handler: Int) {
        this.handler = handler
        this.adapter = adapter
        this.deal = deal
        this.position = position
        this.source = source
        this.category = category
    }

    override fun onClick(view: View?) {
        when (handler) {
            // For code 0 the category must be a String or null, and null becomes an empty string.
            // Code 1 needs a non-null WPickStoreListData.Data.Stores.
            0 -> WPickStoreListAdapter.onAiPlusDealClicked(
                adapter as WPickStoreListAdapter,
                deal as Deal,
                position,
                source,
                category as String? ?: ""
            )
            1 -> WPickStoreListAdapter.onPopularStoreDealClicked(
                adapter as WPickStoreListAdapter,
                deal as Deal,
                position,
                source,
                category as WPickStoreListData.Data.Stores
            )
            else -> {
                val mgr = adapter as TrendViewModel?
                val v = deal as View
                val kw = category as String?
                mgr?.autoRollingEnable = false
                Navigator.showSearchPage(v.context, kw ?: "", SearchLog.SearchType.TrendKeyword)
                // Position 0 logs with cl003474C and every other position logs with cl003475C. A
                // null keyword is sent as an empty string to both the search page and the log.
                if (position == 0) {
                    HomeLogManager.cl003474C(v.context, source, kw ?: "", "트렌드")
                } else {
                    HomeLogManager.cl003475C(v.context, source, kw ?: "", "트렌드")
                }
            }
        }
    }
}
