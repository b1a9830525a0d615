/*
 * Holds the delivery settings read from JSON: a domain block with one string and a block of
 * eighteen named URL strings. Each JSON key is named by a Gson @SerializedName, and each key is
 * the same as its property name, so Gson and kotlinx.serialization map the same keys. Every
 * property is a nullable var that starts as null, so a key missing from the input stays null. The
 * outer class and both nested classes compare by value, and each hash is built from the same
 * properties its equals checks.
 */
package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class Delivery {
    @SerializedName("domain") var domain: Domain? = null
    @SerializedName("urls") var urls: Urls? = null

    /**
     * Two instances are equal when both nested blocks are equal or both are null; the comparison
     * relies on Domain.equals and Urls.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Delivery) return false

        if (domain != other.domain) return false
        if (urls != other.urls) return false

        return true
    }

    /**
     * A null block adds 0, so Delivery() and a Delivery whose domain is Domain() with a null mweb
     * both hash to 0, yet they are not equal because Domain() is not equal to null.
     */
    override fun hashCode(): Int {
        var result = domain?.hashCode() ?: 0
        result = 31 * result + (urls?.hashCode() ?: 0)
        return result
    }

    @Serializable
    class Domain {
        @SerializedName("mweb") var mweb: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Domain) return false

            if (mweb != other.mweb) return false

            return true
        }

        /**
         * A null mweb hashes to 0, the same as a missing Domain in the outer hash.
         */
        override fun hashCode(): Int {
            return mweb?.hashCode() ?: 0
        }
    }

    @Serializable
    class Urls {
        @SerializedName("dealDetail") var dealDetail: String? = null
        @SerializedName("productDetail") var productDetail: String? = null
        @SerializedName("purchaseComplete") var purchaseComplete: String? = null
        @SerializedName("cart") var cart: String? = null
        @SerializedName("cartCount") var cartCount: String? = null
        @SerializedName("event") var event: String? = null
        @SerializedName("promotion") var promotion: String? = null
        @SerializedName("lowestUpload") var lowestUpload: String? = null
        @SerializedName("trendKeyword") var trendKeyword: String? = null
        @SerializedName("trendAiPlus") var trendAiPlus: String? = null
        @SerializedName("catalog") var catalog: String? = null
        @SerializedName("ranking") var ranking: String? = null
        @SerializedName("wlive") var wlive: String? = null
        @SerializedName("totalCatalog") var totalCatalog: String? = null
        @SerializedName("wpoint") var wpoint: String? = null
        @SerializedName("street") var street: String? = null
        @SerializedName("todayBrand") var todayBrand: String? = null
        @SerializedName("trendPick") var trendPick: String? = null

        // every field is part of equality and the hash
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Urls) return false

            if (dealDetail != other.dealDetail) return false
            if (productDetail != other.productDetail) return false
            if (purchaseComplete != other.purchaseComplete) return false
            if (cart != other.cart) return false
            if (cartCount != other.cartCount) return false
            if (event != other.event) return false
            if (promotion != other.promotion) return false
            if (lowestUpload != other.lowestUpload) return false
            if (trendKeyword != other.trendKeyword) return false
            if (trendAiPlus != other.trendAiPlus) return false
            if (catalog != other.catalog) return false
            if (ranking != other.ranking) return false
            if (wlive != other.wlive) return false
            if (totalCatalog != other.totalCatalog) return false
            if (wpoint != other.wpoint) return false
            if (street != other.street) return false
            if (todayBrand != other.todayBrand) return false
            if (trendPick != other.trendPick) return false

            return true
        }

        /**
         * Fields are folded in declared order with the factor 31, and Int overflow wraps silently.
         * Because 31 times 0 stays 0, an instance with only trendPick set hashes to
         * trendPick.hashCode() exactly. An instance with only dealDetail set hashes to that
         * string's hash times 31 to the power 17, with wrapping.
         */
        override fun hashCode(): Int {
            var result = dealDetail?.hashCode() ?: 0
            result = 31 * result + (productDetail?.hashCode() ?: 0)
            result = 31 * result + (purchaseComplete?.hashCode() ?: 0)
            result = 31 * result + (cart?.hashCode() ?: 0)
            result = 31 * result + (cartCount?.hashCode() ?: 0)
            result = 31 * result + (event?.hashCode() ?: 0)
            result = 31 * result + (promotion?.hashCode() ?: 0)
            result = 31 * result + (lowestUpload?.hashCode() ?: 0)
            result = 31 * result + (trendKeyword?.hashCode() ?: 0)
            result = 31 * result + (trendAiPlus?.hashCode() ?: 0)
            result = 31 * result + (catalog?.hashCode() ?: 0)
            result = 31 * result + (ranking?.hashCode() ?: 0)
            result = 31 * result + (wlive?.hashCode() ?: 0)
            result = 31 * result + (totalCatalog?.hashCode() ?: 0)
            result = 31 * result + (wpoint?.hashCode() ?: 0)
            result = 31 * result + (street?.hashCode() ?: 0)
            result = 31 * result + (todayBrand?.hashCode() ?: 0)
            result = 31 * result + (trendPick?.hashCode() ?: 0)
            return result
        }
    }
}
