/*
 * Holds a titled best-list block with a tooltip, list URL, untyped data entries and categories;
 * BestCategoryData pairs one GroupCategory with its deals.
 */
package com.renrito.network.api.data.bestlist

import com.renrito.data.Deal

class NpBestMain {

    var title : String = ""
    var toolTip : String = ""
    var listUrl : String = ""
    /**
     * Elements are typed Any, so callers must check each one's type before use.
     */
    var data : ArrayList<Any> = ArrayList()
    var categories : ArrayList<GroupCategory> = ArrayList()

    class GroupCategory {
        var id : String = "-1"
        var imgWidth : Int = 0
        var imgHeight : Int = 0
        var iconOn : String? = null
        var iconOff : String? = null
        var name : String? = null
    }

    class BestCategoryData {
        var categoryInfo : GroupCategory = GroupCategory()
        var deals : ArrayList<Deal> = ArrayList()
    }
}
