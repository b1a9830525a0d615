/*
 * Holds a link's info and type strings, both nullable, under matching JSON keys.
 */
package com.renrito.recently.data.req

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Links(
    @SerializedName("linkInfo") val linkInfo: String?,
    @SerializedName("linkType") val linkType: String?
)
