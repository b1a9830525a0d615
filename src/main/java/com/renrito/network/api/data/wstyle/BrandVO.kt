/*
 * Gson maps a brand listing response onto these nested data classes: BrandVO holds index groups,
 * each group holds brands, and each brand may carry an NPLink.
 */
package com.renrito.network.api.data.wstyle

import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink

data class BrandVO(

        @SerializedName("brandIndexes")
        val brandIndexes: List<BrandIndex>? = null,

        @SerializedName("totalCount")
        val totalCount: Int
) {
    /**
     * Groups brands under one brandIndex string, and either field is null when the JSON omits it.
     */
    data class BrandIndex(

            @SerializedName("brandIndex")
            val brandIndex: String? = null,

            @SerializedName("brands")
            val brands: List<Brand>? = null
    ) {
        /**
         * brandId has no default, so an absent key is left at 0 by Gson instead of failing.
         */
        data class Brand(

                @SerializedName("brandId")
                val brandId: Int,

                @SerializedName("brandName")
                val brandName: String? = null,

                @SerializedName("link")
                val link: NPLink? = null
        )
    }
}
