/*
 * Models a JSON payload of endpoint URLs and display settings for reading with either Gson or
 * kotlinx.serialization, one nested class per JSON object. Every property is nullable with a null
 * default, so a missing key leaves that property null.
 */
package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Top-level properties are var, so they can be replaced after parsing.
 */
@Serializable
data class LatestView(
    @SerializedName("visit")
    var visit: Visit? = null,

    @SerializedName("wish")
    var wish: Wish? = null,

    @SerializedName("historyRecomm")
    var historyRecomm: HistoryRecommend? = null,

    @SerializedName("aiSearch")
    var aiSearch: AiSearch? = null,
) {
    /**
     * store reads the partnerMall key; each library honors only its own annotation, so without
     * SerialName kotlinx.serialization would expect a store key.
     */
    @Serializable
    data class Visit(
        @SerializedName("delivery")
        val delivery: Urls? = null,

        @SerializedName("partnerMall")
        @SerialName("partnerMall")
        val store: Urls? = null,

        @SerializedName("brand")
        val brand: Urls? = null,

        @SerializedName("catalog")
        val catalog: Urls? = null,
    ) {
        /**
         * Differs from Wish.Urls: set and unset URLs instead of a delete URL.
         */
        @Serializable
        data class Urls(
            @SerializedName("listUrl")
            val listUrl: String? = null,

            @SerializedName("setWish")
            val setWish: String? = null,

            @SerializedName("unsetWish")
            val unsetWish: String? = null,
        )
    }

    /**
     * Same keys as Visit, partnerMall mapping included, plus exist.
     */
    @Serializable
    data class Wish(
        @SerializedName("delivery")
        val delivery: Urls? = null,

        @SerializedName("partnerMall")
        @SerialName("partnerMall")
        val store: Urls? = null,

        @SerializedName("brand")
        val brand: Urls? = null,

        @SerializedName("catalog")
        val catalog: Urls? = null,

        @SerializedName("exist")
        val exist: Exist? = null,
    ) {
        @Serializable
        data class Urls(
            @SerializedName("listUrl")
            val listUrl: String? = null,

            @SerializedName("deleteUrl")
            val deleteUrl: String? = null,
        )

        @Serializable
        data class Exist(
            @SerializedName("apiUrl")
            val apiUrl: String? = null,
        )
    }

    @Serializable
    data class HistoryRecommend(
        @SerializedName("recentlyRecomm")
        val recentlyRecomm: RecommendInfo? = null,

        @SerializedName("withViewRecomm")
        val withViewRecomm: RecommendInfo? = null,
    )

    /**
     * timeout is kept as read; no unit or fallback is applied here.
     */
    @Serializable
    data class RecommendInfo(
        @SerializedName("apiUrl")
        val apiUrl: String? = null,

        @SerializedName("timeout")
        val timeout: Long? = null,
    )

    /**
     * Both values stay raw strings; the color format is not checked.
     */
    @Serializable
    data class AiSearch(
        @SerializedName("label")
        var label: String? = null,

        @SerializedName("textColor")
        var textColor: String? = null,
    )
}
