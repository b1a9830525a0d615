/*
 * Holds a text with an optional day number and line-break flag, readable by both Gson and
 * kotlinx.serialization.
 */
package com.renrito.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ShipGuide (
        @SerializedName("text") var text: String? = "",
        @SerializedName("sendDay") var sendDay: Int? = null,
        @SerializedName("newLine") var newLine: Boolean? = null
)
