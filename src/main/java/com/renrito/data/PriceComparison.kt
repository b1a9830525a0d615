/*
 * Holds price-comparison values as mutable nullable strings that default to empty, using the same
 * JSON key names for both Gson and kotlinx.serialization.
 */
package com.renrito.data

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class PriceComparison(
    @SerializedName("epMinPrice") var epMinPrice: String? = "",
    @SerializedName("epChannelNm") var epChannelNm: String? = "",
    @SerializedName("epInfo") var epInfo: String? = "",
    @SerializedName("epMinPriceUnit") var epMinPriceUnit: String? = "",
    @SerializedName("epComparisonText") var epComparisonText: String? = ""
)
