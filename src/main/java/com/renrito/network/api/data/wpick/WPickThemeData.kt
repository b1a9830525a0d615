/*
 * Holds theme sections, each with a position, a template type and categories that pair an optional
 * link, id and name with a list of deals.
 */
package com.renrito.network.api.data.wpick

import com.renrito.data.Deal
import com.renrito.data.NPLink

class WPickThemeData {

    val data = arrayListOf<ThemeData>()

    class ThemeData {
        var position : Int = -1
        var templateType : String = ""

        var categories = arrayListOf<ThemeCategory>()
    }

    class ThemeCategory {

        var link : NPLink? = null
        var categoryId : Int = -1
        var categoryName : String = ""
        var items = arrayListOf<Deal>()
    }

}
