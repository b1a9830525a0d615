package com.renrito.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** A deal's "ad" block: its ad type, empty for a deal that is no ad, and the ad ids sent with its logs. */
@Serializable
data class Ad(
    @SerializedName("adType") var adType: String? = null,
    @SerializedName("apt") var apt: String = "",
    @SerializedName("addId") var addId: String = ""
)
