/*
 * Models the WPick store tab under data, with four optional sections: wished products, aiPlusData,
 * popular stores with their own deals, and picked-store deals.
 */
package com.renrito.network.api.data.wpick

import com.google.gson.Gson
import com.renrito.data.Deal
import com.renrito.data.NPLink

class WPickStoreListData {
    val data: Data = Data()

    class Data {
        var wishProducts: WishProduct? = null

        var aiPlusData: WPickStoreAiPlus? = null

        var popularStore: PopularStore? = null

        var pickedStore: PickedStore? = null

        // Writes this Data to JSON with Gson and parses it back, so the copy has its own nested
        // lists and deals and edits to it leave the original alone.
        fun deepCopy(): Data = Gson().run {
            fromJson(toJson(this@Data), Data::class.java)
        }

        class WishProduct {
            var sectionTitles: ArrayList<String> = arrayListOf()

            var deals: ArrayList<Deal> = arrayListOf()
        }


        class PopularStore {
            var sectionTitles: ArrayList<String> = arrayListOf()

            var stores: ArrayList<Stores> = arrayListOf()
        }

        // One store entry; isWished and calledCouponDownload are mutable flags that start false.
        class Stores {
            var id: String? = null

            var name: String? = null

            var calledCouponDownload: Boolean = false

            var type: String? = null

            var link: NPLink? = null

            var isWished: Boolean = false

            var deals: ArrayList<Deal> = arrayListOf()
        }

        class PickedStore {
            var sectionTitles: ArrayList<String> = arrayListOf()

            var deals: ArrayList<Deal> = arrayListOf()
        }
    }
}
