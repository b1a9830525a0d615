/*
 * Holds a recommended-brands response parsed with Gson: a nullable list of brands, each with its
 * own nullable list of products and an optional NPLink, so code reaching a product must pass
 * through two nullable lists.
 */
package com.renrito.network.api.data.wstyle

import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink

data class RecommendBrandVO(
    @SerializedName("brands")
    val brands: List<Brand>? = null
) {
    data class Brand(
        @SerializedName("brandId")
        val brandId: Int,
        @SerializedName("brandName")
        val brandName: String? = null,
        @SerializedName("logoImageURL")
        val logoImageURL: String? = null,
        @SerializedName("products")
        val products: List<Product>? = null,
        @SerializedName("link")
        val link: NPLink? = null
    ) {
        /**
         * Distinct from RankingVO.Product, with no brand, rank or officialMall fields, so the two
         * types are not interchangeable.
         */
        data class Product(
            @SerializedName("productId")
            val productId: Int,
            @SerializedName("productName")
            val productName: String? = null,
            @SerializedName("imageURL")
            val imageURL: String? = null,
            @SerializedName("discountPrice")
            val discountPrice: Int,
            @SerializedName("discountRate")
            val discountRate: Int,
            @SerializedName("link")
            val link: NPLink? = null
        )
    }
}
