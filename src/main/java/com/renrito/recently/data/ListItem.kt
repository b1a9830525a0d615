/*
 * Holds one entry of Data's list, with each property read by Gson from the JSON key named in its
 * @SerializedName.
 */
package com.renrito.recently.data

import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink

/**
 * Every property is nullable and has no default, so callers must handle any absent value.
 */
data class ListItem(
    @SerializedName("partnerIdEnc")
    val partnerIdEnc: String?,
    @SerializedName("wishNo")
    val wishNo: Long?,
    @SerializedName("mallIntro")
    val mallIntro: String?,
    @SerializedName("link")
    val link: NPLink?
)
