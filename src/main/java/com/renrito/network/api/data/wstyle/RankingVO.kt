/*
 * Holds a ranking response parsed with Gson as three nullable lists: tabs, categories and
 * products. Each property is bound to its JSON key by SerializedName, so a Kotlin property can be
 * renamed without touching the JSON, while editing a key string changes what is read.
 */
package com.renrito.network.api.data.wstyle

import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink

data class RankingVO(
    @SerializedName("tabs")
    val tabs: List<Tab>? = null,
    @SerializedName("categories")
    val categories: List<Category>? = null,
    @SerializedName("products")
    val products: List<Product>? = null,
) {
    /**
     * Tab and Category each carry a non-null categoryId, and nothing here ties them to each other
     * or to products.
     */
    data class Tab(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("categoryId")
        val categoryId: Int
    )

    data class Category(
        @SerializedName("categoryName")
        val categoryName: String? = null,
        @SerializedName("categoryId")
        val categoryId: Int
    )

    /**
     * Prices, discount rates and rank are plain Ints, with no range checked here.
     */
    data class Product(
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
        @SerializedName("rank")
        val rank: Int,
        @SerializedName("link")
        val link: NPLink? = null
    )
}
