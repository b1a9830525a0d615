/*
 * Holds one catalog entry from a search result so that both Gson and kotlinx.serialization can
 * read it. Attr holds a display attribute's name and values, and Lowest holds one buying
 * condition's lowest price, link and tracker. attrSize and lowestSize count those lists, and
 * isWMPType checks the catalog-level product type.
 */
package com.renrito.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrito.network.api.data.ad.Tracker
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * attrs and lowests are read from the keys dispCatalogAttrs and buyingConditions by both
 * libraries, while mallImage and mallName use their property names as keys.
 */
@Serializable
data class SearchPCCatalog(
    @Expose
    @SerializedName("catalogNo")
    var catalogNo: String? = null,
    @Expose
    @SerializedName("lowestPriceProductType")
    var lowestPriceProductType: String? = null,
    @Expose
    @SerializedName("buyingConditionId")
    var buyingConditionId: String? = null,
    @Expose
    @SerializedName("catalogShipFeeText")
    var catalogShipFeeText: String? = null,
    @Expose
    @SerializedName("catalogShipFreeConditionText")
    var catalogShipFreeConditionText: String? = null,
    @Expose
    @SerializedName("partnersCount")
    var partnersCount: Int = 0,
    @Expose
    @SerializedName("dispCatalogAttrs")
    @SerialName("dispCatalogAttrs")
    var attrs: ArrayList<Attr>? = null,
    @Expose
    @SerializedName("buyingConditions")
    @SerialName("buyingConditions")
    var lowests: ArrayList<Lowest>? = null,
    @Expose var mallImage: String? = null,
    @Expose var mallName: String? = null
) {
    /**
     * A constant's caption is the raw string compared with lowestPriceProductType; WMP is the only
     * constant.
     */
    enum class ProductType(val caption: String) {
        WMP("WMP")
    }

    @Serializable
    data class Attr(
        @Expose
        @SerializedName("attrNm")
        var attrNm: String? = null,
        @Expose
        @SerializedName("attrElmts")
        var attrElmts: ArrayList<String>? = null
    )

    @Serializable
    data class Lowest(
        @Expose
        @SerializedName("lowestPriceProductType")
        var lowestPriceProductType: String? = null,
        @Expose
        @SerializedName("link")
        var link: NPLink? = null,
        @Expose
        @SerializedName("buyingConditionName")
        var buyingConditionName: String? = null,
        @Expose
        @SerializedName("lowestPrice")
        var lowestPrice: Int = 0,
        @Expose
        @SerializedName("unitStatement")
        var unitStatement: String? = null,
        @Expose
        @SerializedName("tracker")
        var tracker: Tracker? = null,
        @Expose
        @SerializedName("searchSpecialPriceText")
        var searchSpecialPriceText: String? = null,
        @Expose
        @SerializedName("searchSpecialPriceTextColor")
        var searchSpecialPriceTextColor: String? = null
    )

    /**
     * Gives 0 when attrs is null, so callers can loop without a null check; a response missing
     * dispCatalogAttrs yields 0.
     */
    val attrSize: Int
        get() {
            return attrs?.let {
                return it.size
            } ?: return 0
        }

    /**
     * Gives 0 when lowests is null, the same way attrSize does.
     */
    val lowestSize: Int
        get() {
            return lowests?.let {
                return it.size
            } ?: return 0
        }

    /**
     * The comparison is exact and case-sensitive, so a null type gives false; only the
     * catalog-level field is checked, never a Lowest entry's own type.
     */
    fun isWMPType(): Boolean {
        return lowestPriceProductType == ProductType.WMP.caption
    }
}
