/*
 * Models recommendation rows, each with display texts, tooltips, ad texts and a Deal list.
 */
package com.renrito.network.api.data.bestlist

import com.renrito.data.Deal

class BestWRecommend {
    val data: List<RecommendData> = ArrayList()

    open class RecommendData {
        val scrollType: String = ""
        val text: String = ""
        val toolTip: String = ""
        val adText: String = ""
        val adToolTip: String = ""
        val deals: List<Deal> = ArrayList()
        // Defaults to 0, and only this class can change it.
        var adLogTimeOut = 0
            private set
    }
}
