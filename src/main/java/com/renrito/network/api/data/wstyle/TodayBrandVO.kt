/*
 * Models a JSON payload of brand banners for Gson to read. The root holds one Data object. Its
 * mainBanners and subBanners lists each pair a shared Banner display block with a link and a
 * promotion window, and a main banner may also carry a product. Most fields are nullable with a
 * null default, so keys absent from the JSON leave those fields null.
 */
package com.renrito.network.api.data.wstyle

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor for this class.
 */
data class TodayBrandVO(
    @Expose @SerializedName("data")
    var data: Data? = null
) {
    data class Data(
        @SerializedName("mainBanners")
        val mainBanners: List<MainBanner>? = null,

        @SerializedName("subBanners")
        var subBanners: List<SubBanner>? = null) {

        /**
         * Shared by MainBanner and SubBanner; the display start and end times stay as raw strings
         * and are not parsed here.
         */
        data class Banner(
            @SerializedName("mainTitle")
            val mainTitle: String? = null,

            @SerializedName("subTitle")
            val subTitle: String? = null,

            @SerializedName("imgUrl")
            val imgUrl: String? = null,

            @SerializedName("dispStartDt")
            val dispStartDt: String? = null,

            @SerializedName("dispEndDt")
            val dispEndDt: String? = null
        )

        /**
         * The JSON key "product" is read into the field named prod; the other fields keep their
         * JSON key names.
         */
        data class MainBanner(
            @SerializedName("banner")
            val banner: Banner? = null,

            @SerializedName("link")
            val link: NPLink? = null,

            @SerializedName("product")
            val prod: Prod? = null,

            @SerializedName("promotion")
            val promotion: Promotion? = null
        )

        /**
         * Unlike the other classes here, these fields are non-null and have no defaults, so this
         * class has no no-argument constructor.
         */
        data class Prod(
            @SerializedName("productId")
            val productId: Int,

            @SerializedName("productName")
            val productName: String,

            @SerializedName("imageURL")
            val imageURL: String,

            @SerializedName("brandId")
            val brandId: String,

            @SerializedName("brandName")
            val brandName: String,

            @SerializedName("officialMall")
            val officialMall: Boolean,

            @SerializedName("discountPrice")
            val discountPrice: Int,

            @SerializedName("discountRate")
            val discountRate: Int
        )

        /**
         * Carries its own display window, separate from the dispStartDt and dispEndDt inside
         * Banner.
         */
        data class Promotion(
            @SerializedName("dispStartDt")
            val dispStartDt: String? = null,

            @SerializedName("dispEndDt")
            val dispEndDt: String? = null
        )

        /**
         * text defaults to an empty string, while sendDay and newLine default to null.
         */
        data class ShipGuide(
            @SerializedName("text")
            var text: String? = "",

            @SerializedName("sendDay")
            var sendDay: Int? = null,

            @SerializedName("newLine")
            var newLine: Boolean? = null
        )

        /**
         * Holds up to four sticker slots, each left null when its key is missing.
         */
        data class Sticker(
            @SerializedName("position1")
            val position1: Position? = null,

            @SerializedName("position2")
            val position2: Position? = null,

            @SerializedName("position3")
            val position3: Position? = null,

            @SerializedName("position4")
            val position4: Position? = null
        ) {
            /**
             * Each slot offers a name plus a square and a wide image URL.
             */
            data class Position(
                @SerializedName("stickerNm")
                val stickerNm: String? = null,

                @SerializedName("squareImgUrl")
                val squareImgUrl: String? = null,

                @SerializedName("wideImgUrl")
                val wideImgUrl: String? = null
            )
        }

        /**
         * Has the same shape as MainBanner but without a product.
         */
        data class SubBanner(
            @SerializedName("banner")
            val banner: Banner? = null,

            @SerializedName("link")
            val link: NPLink? = null,

            @SerializedName("promotion")
            val promotion: Promotion? = null
        )
    }

}
