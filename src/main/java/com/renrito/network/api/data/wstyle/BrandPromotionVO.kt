/*
 * Models brand promotion data as a nullable list of entries, each pairing a banner (titles, image
 * and display period) with a link and brand details. Each property is bound to a JSON key through
 * Gson's SerializedName.
 */
package com.renrito.network.api.data.wstyle

import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink

data class BrandPromotionVO(
    @SerializedName("data")
    val data : List<Banners>? = null
) {
    data class Banners(
        @SerializedName("banner")
        val banner: Banner?= null,

        @SerializedName("link")
        val link: NPLink?= null,

        @SerializedName("brand")
        val brand: Brand?= null
    )

    data class Banner(
        @SerializedName("mainTitle")
        val mainTitle : String?= null,

        @SerializedName("subTitle")
        val subTitle: String?= null,

        @SerializedName("promotion")
        val promotion: Promotion?=null,

        @SerializedName("imgUrl")
        val imgUrl: String?= null
    )

    /**
     * Display start and end are kept as raw strings, not parsed dates.
     */
    data class Promotion(
        @SerializedName("dispStartDt")
        val dispStartDt: String?= null,

        @SerializedName("dispEndDt")
        val dispEndDt: String ?= null
    )

    /**
     * brandCd is an Int defaulting to 0, while every other field is nullable.
     */
    data class Brand(
        @SerializedName("brandCd")
        val brandCd: Int = 0,

        @SerializedName("brandNm")
        val brandNm: String? = null,

        @SerializedName("logoImgUrl")
        val logoImgUrl: String? = null,

        @SerializedName("brandImgUrl")
        val brandImgUrl: String? = null,

        @SerializedName("backgroundColor")
        val backgroundColor: String? = null
    )
}
