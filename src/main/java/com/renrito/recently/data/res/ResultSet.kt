/*
 * Bundles static info, paging info and recommended deals.
 */
package com.renrito.recently.data.res

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ResultSet(
    @SerializedName("staticInfo") val staticInfo: StaticInfo? = null,
    @SerializedName("pageInfo") val pageInfo: PageInfo? = null,
    @SerializedName("deals") val deals: List<RecentlyViewedRecommendDeal>? = emptyList(),
)
