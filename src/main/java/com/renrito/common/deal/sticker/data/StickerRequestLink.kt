/*
 * One link entry as a type string and a numeric value, with annotations for both Gson and kotlinx.
 */
package com.renrito.common.deal.sticker.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class StickerRequestLink(
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("value")
    val value: Long = 0L
)
