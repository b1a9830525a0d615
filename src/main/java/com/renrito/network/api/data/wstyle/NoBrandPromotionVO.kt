/*
 * Gson mappings for a promotion response whose data list holds entries, each combining an optional
 * banner, link and brand, while a banner nests its titles, image and display period.
 */
package com.renrito.network.api.data.wstyle

import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink

data class NoBrandPromotionVO(
    @SerializedName("data")
    val data: List<Banners>? = null
) {
    /**
     * brand reuses BrandVO, so that part of the JSON must match BrandVO's mapping.
     */
    data class Banners (
        @SerializedName("banner")
        val banner: Banner? = null,

        @SerializedName("link")
        val link: NPLink? = null,

        @SerializedName("brand")
        val brand: BrandVO? = null
    )

    data class Banner (
        @SerializedName("mainTitle")
        val mainTitle: String? = null,

        @SerializedName("subTitle")
        val subTitle: String? = null,

        @SerializedName("imgUrl")
        val imgUrl: String? = null,

        @SerializedName("promotion")
        val promotion: Promotion? = null
    )

    /**
     * The display start and end are kept as raw strings, and nothing here parses them as dates.
     */
    data class Promotion (
        @SerializedName("dispStartDt")
        val dispStartDt: String? = null,

        @SerializedName("dispEndDt")
        val dispEndDt: String? = null
    )
}
