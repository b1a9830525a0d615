/*
 * Holds one lowest-price entry (link, buying condition, prices, unit text, tracker and
 * special-price label) that Gson and kotlinx.serialization both map to and from JSON.
 */
package com.renrito.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrito.network.api.data.ad.Tracker
import kotlinx.serialization.Serializable

@Serializable
data class LowestList(
    @SerializedName("link")
    @Expose
    var link: NPLink? = null,
    @SerializedName("displayOrder")
    @Expose
    var displayOrder: Long = 0,
    @SerializedName("buyingConditionId")
    @Expose
    var buyingConditionId: Long = 0,
    @SerializedName("buyingConditionName")
    @Expose
    var buyingConditionName: String? = null,
    @SerializedName("lowestPrice")
    @Expose
    var lowestPrice: Int = 0,
    @SerializedName("unitPrice")
    @Expose
    var unitPrice: Int = 0,
    @SerializedName("unitName")
    @Expose
    var unitName: String? = null,
    @SerializedName("unitStatement")
    @Expose
    var unitStatement: String? = null,
    @SerializedName("tracker")
    @Expose
    var tracker: Tracker? = null,
    @SerializedName("searchSpecialPriceText")
    @Expose
    var searchSpecialPriceText: String? = null,
    @SerializedName("searchSpecialPriceTextColor")
    @Expose
    var searchSpecialPriceTextColor: String? = null
)
