/*
 * Gson field mappings for a new-products response: a total count, optional category tabs, a
 * product list and a further link, with each product pairing its brand and price details with its
 * own link.
 */
package com.renrito.network.api.data.wstyle

import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink

/**
 * The JSON key "more" is read into link, and tabs, products and link may all be null, so callers
 * must handle any missing section.
 */
data class NewProductsVO (
    @SerializedName("totalCount")
    val totalCount: Int,

    @SerializedName("tabs")
    val tabs: List<Tab>? = null,

    @SerializedName("products")
    val products: List<Product>? = null,

    @SerializedName("more")
    val link: NPLink? = null
) {
    /**
     * One category tab, identified by categoryId at categoryDepth, where checked carries the tab's
     * selected flag.
     */
    data class Tab (
        @SerializedName("name")
        val name: String? = null,

        @SerializedName("categoryId")
        val categoryId: Int,

        @SerializedName("categoryDepth")
        val categoryDepth: Int,

        @SerializedName("checked")
        val checked: Boolean
    )

    /**
     * The prices arrive as whole numbers, since discountPrice and discountRate are both Int.
     */
    data class Product (
        @SerializedName("productId")
        val productId: Int,

        @SerializedName("productName")
        val productName: String? = null,

        @SerializedName("imageURL")
        val imageURL: String? = null,

        @SerializedName("brandId")
        val brandId: Int,

        @SerializedName("brandName")
        val brandName: String? = null,

        @SerializedName("officialMall")
        val officialMall: Boolean,

        @SerializedName("discountPrice")
        val discountPrice: Int,

        @SerializedName("discountRate")
        val discountRate: Int,

        @SerializedName("link")
        val link: NPLink? = null
    )
}
