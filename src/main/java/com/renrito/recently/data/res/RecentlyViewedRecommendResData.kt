/*
 * Top-level response holding a status code and optional resultSet; being open and non-data, it
 * compares by reference.
 */
package com.renrito.recently.data.res

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
open class RecentlyViewedRecommendResData(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("resultSet") val resultSet: ResultSet? = null,
)
