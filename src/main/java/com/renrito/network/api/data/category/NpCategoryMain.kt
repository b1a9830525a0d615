/*
 * Models a category screen with optional category, recommend and exhibit sections, each holding
 * grouped category items with a link, plus a basic title and icon.
 */
package com.renrito.network.api.data.category

import com.renrito.data.NPLink

class NpCategoryMain {

    var category: Item? = null
    var recommend : Item? = null
    var exhibit : Item? = null
    val order: List<String> = emptyList()

    class Item {
        var title: String? = null
            private set
        // Inside Item the nested class List hides the standard List, so the collection type has to
        // be written out in full.
        val list: kotlin.collections.List<List> = ArrayList()

        class List {
           val categoryList: kotlin.collections.List<CategoryListItem> = ArrayList()
            var link: NPLink? = null
                private set

           class CategoryListItem {
               var cateCd: Long? = null
                   private set
               var cateNm: String? = null
           }
        }
    }

    class Basic {
        var title: String? = null
            private set
        var iconImgUrl: String? = null
            private set
    }

    var basic : Basic? = null
}
