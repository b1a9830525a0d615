package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** One link of the notice footer's terms rows: its name, URL, link type (0 web page, 1 other) and bold flag. */
@Serializable
data class NotificationLinkBar(
    @SerializedName("name") var name: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("linkType") var linkType: Int = 0,
    @SerializedName("isBold") var isBold: Boolean = false
)
