/*
 * Models a shopping ad response so that both Gson and kotlinx.serialization can read it, with
 * nested types for the deal list, a header slug and page counts. The client sets requestPage,
 * which is never deserialized, and isScrollPaging compares it against pagination.totalPage.
 */
package com.renrito.network.api.data.ad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class AdWonderShopping(
    @SerializedName("wsPopupText")
    @Expose
    var wsPopupText: String? = null,

    @SerializedName("data")
    @Expose
    var data: ArrayList<WonderShoppingDeal>? = null,

    @SerializedName("more")
    @Expose
    var more: WonderShoppingHeader? = null,

    @SerializedName("pagination")
    @Expose
    var pagination: Pagination? = null

) {
    /**
     * kotlinx.serialization skips this field, so it stays 1 until the caller sets it.
     */
    @Transient
    var requestPage: Int = 1

    /**
     * 원더 쇼핑 Scroll Paging 가능 여부
     */
    fun isScrollPaging(): Boolean {
        // True only when the page lies strictly between 1 and totalPage. With totalPage 5, pages 2
        // to 4 give true, while pages 1 and 5 give false. A null pagination counts as one page, so
        // the result is false.
        return (requestPage > 1 && requestPage < (pagination?.totalPage ?: 1))
    }


    @Serializable
    data class WonderShoppingDeal(
        @SerializedName("title")
        @Expose
        var title: String? = null,

        @SerializedName("vendor")
        @Expose
        var vendor: String? = null,

        @SerialName("price_mobile")
        @SerializedName("price_mobile")
        @Expose
        var priceMobile: Long = 0,

        @SerialName("price_text")
        @SerializedName("price_text")
        @Expose
        var priceText: String? = null,

        @SerialName("image_link")
        @SerializedName("image_link")
        @Expose
        var imageLink: String? = null,

        @SerializedName("link")
        @Expose
        var link: String? = null,

        @SerialName("ad_text")
        @SerializedName("ad_text")
        @Expose
        var adText: String? = null
    )

    @Serializable
    data class WonderShoppingHeader(
        @SerializedName("slug")
        @Expose
        var slug: String? = null
    )

    /**
     * A missing totalPage stays 0, which makes isScrollPaging return false.
     */
    @Serializable
    data class Pagination(
        @SerializedName("totalCount")
        @Expose
        var totalCount: Int = 0,

        @SerializedName("totalPage")
        @Expose
        var totalPage: Int = 0
    )
}
