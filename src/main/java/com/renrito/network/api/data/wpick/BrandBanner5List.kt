/*
 * Wraps one Data block that describes a paged list of deals for a brand banner. Data repeats
 * BrandBanner's paging and title fields and also embeds one BrandBanner instance, so the same
 * fields exist at two levels.
 */
package com.renrito.network.api.data.wpick

import com.renrito.data.Deal

class BrandBanner5List {
    class BrandBanner {
        var nextUrl: String? = null
        /**
         * totalCount starts at 0, page at 1 and size at 20 until a response sets them.
         */
        var totalCount = 0;
        var page = 1
        var size = 20
        var bannerNo = -1
        var title = ""

        val itemList = ArrayList<ItemDeal>()

        class ItemDeal {
            val deal: Deal? = null
        }
    }

    class Data {
        var nextUrl: String? = null
        var totalCount = 0;

        /**
         * The nested BrandBanner is created eagerly, so it is never null even when a response
         * omits it.
         */
        val brandBanner = BrandBanner()

        var page = 1
        var size = 20
        /**
         * bannerNo stays -1 until a value is assigned.
         */
        var bannerNo = -1
        var title = ""

        val itemList = ArrayList<ItemDeal>()

        class ItemDeal {
            val deal: Deal? = null
        }
    }

    val data = Data()

}
