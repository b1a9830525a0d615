/*
 * Holds ten optional string values that can be read from or written to JSON. Gson and
 * kotlinx.serialization can both process it, and equals and hashCode compare instances by the
 * contents of every field rather than by identity.
 */
package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each SerializedName value is the same as its property name, so Gson and kotlinx.serialization
 * map to the same JSON keys. Every field starts as null, so any field that is never set stays
 * null.
 */
@Serializable
class Store {
    @SerializedName("aggrWishInfo")
    var aggrWishInfo: String? = null

    @SerializedName("specialPriceProducts")
    var specialPriceProducts: String? = null

    @SerializedName("specialPriceStores")
    var specialPriceStores: String? = null

    @SerializedName("setWishPartnerMall")
    var setWishPartnerMall: String? = null

    @SerializedName("unsetWishPartnerMall")
    var unsetWishPartnerMall: String? = null

    @SerializedName("setWishBrand")
    var setWishBrand: String? = null

    @SerializedName("unsetWishBrand")
    var unsetWishBrand: String? = null

    @SerializedName("partnerMallCoupon")
    var partnerMallCoupon: String? = null

    @SerializedName("specialPriceAiProduct")
    var specialPriceAiProduct: String? = null

    @SerializedName("wishBrandList")
    var wishBrandList: String? = null

    /**
     * Compares the fields one by one with ==, so two nulls count as equal. A property added to the
     * class must also be added here and in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Store) return false
        return aggrWishInfo == other.aggrWishInfo &&
            specialPriceProducts == other.specialPriceProducts &&
            specialPriceStores == other.specialPriceStores &&
            setWishPartnerMall == other.setWishPartnerMall &&
            unsetWishPartnerMall == other.unsetWishPartnerMall &&
            setWishBrand == other.setWishBrand &&
            unsetWishBrand == other.unsetWishBrand &&
            partnerMallCoupon == other.partnerMallCoupon &&
            specialPriceAiProduct == other.specialPriceAiProduct &&
            wishBrandList == other.wishBrandList
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 and using 0 for null, with
     * Int overflow wrapping around. For example, when every field is null the result is 0.
     */
    override fun hashCode(): Int {
        var result = aggrWishInfo?.hashCode() ?: 0
        result = 31 * result + (specialPriceProducts?.hashCode() ?: 0)
        result = 31 * result + (specialPriceStores?.hashCode() ?: 0)
        result = 31 * result + (setWishPartnerMall?.hashCode() ?: 0)
        result = 31 * result + (unsetWishPartnerMall?.hashCode() ?: 0)
        result = 31 * result + (setWishBrand?.hashCode() ?: 0)
        result = 31 * result + (unsetWishBrand?.hashCode() ?: 0)
        result = 31 * result + (partnerMallCoupon?.hashCode() ?: 0)
        result = 31 * result + (specialPriceAiProduct?.hashCode() ?: 0)
        result = 31 * result + (wishBrandList?.hashCode() ?: 0)
        return result
    }
}
