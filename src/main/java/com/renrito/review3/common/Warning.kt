/*
 * Holds warning text and content lines, read from the JSON keys text and content; either may be
 * null.
 */
package com.renrito.review3.common

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Warning(
    @SerializedName("text") var text: String? = null,
    @SerializedName("content") var content: ArrayList<String>? = null
)
