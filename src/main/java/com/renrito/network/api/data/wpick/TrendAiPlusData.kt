/*
 * Holds a heading text plus categories, each pairing a tag name with a list of wrapped deals.
 */
package com.renrito.network.api.data.wpick

import com.renrito.data.Deal

class TrendAiPlusData {
    val text = "오늘의 맞춤 상품!"
    val data = ArrayList<Category>()

    class Category {
        val tagName = ""
        val deals = ArrayList<AdDeal>()
    }

    class AdDeal {
        val deal: Deal? = null
    }

}
