/*
 * Models a board as categories, each with one ad whose creative holds a type string and a list of
 * Deal items.
 */
package com.renrito.network.api.data.bestlist

import com.renrito.data.Deal

class AiBoardList {
    val data: List<CategoryData> = ArrayList()

    class CategoryData {
            // Starts at -1 until a value is set.
            val categoryCode : Int = -1
            val categoryAd : CategoryAd = CategoryAd()
    }

    class CategoryAd {
            val adTitle : String = ""
            val adText : String = ""
            val adPopupText : String = ""
            val creative : Creative = Creative()
    }

    class Creative {
            val type : String = ""
            val deals : List<Deal> = ArrayList()
    }

}
