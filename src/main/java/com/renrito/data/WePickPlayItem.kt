/*
 * Holds one entry's id, a reassignable thumbnail URL and an optional URL, readable by both Gson
 * and kotlinx serialization.
 */
package com.renrito.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class WePickPlayItem(@SerializedName("id") val id: Int, @SerializedName("thumbnailUrl") var thumbnailUrl: String, @SerializedName("url") val url: String?)
