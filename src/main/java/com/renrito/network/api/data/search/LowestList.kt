/*
 * Describes one lowest-price entry: a link, an ordering value, a buying condition, prices with
 * unit details, a tracker, and special price text with its color kept as a raw string.
 */
package com.renrito.network.api.data.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink
import com.renrito.network.api.data.ad.Tracker

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor, and Gson leaves missing
 * keys at 0 or null rather than failing.
 */
data class LowestList(

    @Expose
    @SerializedName("link")
    var link: NPLink? = null,

    @Expose
    @SerializedName("displayOrder")
    var displayOrder: Long = 0,

    @Expose
    @SerializedName("buyingConditionId")
    var buyingConditionId: Long = 0,

    @Expose
    @SerializedName("buyingConditionName")
    var buyingConditionName: String? = null,

    @Expose
    @SerializedName("lowestPrice")
    var lowestPrice: Int = 0,

    @Expose
    @SerializedName("unitPrice")
    var unitPrice: Int = 0,

    @Expose
    @SerializedName("unitName")
    var unitName: String? = null,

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
