/*
 * Holds one serializable icon URL string.
 */
package com.renrito.gnb

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson also accepts the key new_icon_url when reading.
 */
@Serializable
data class GnbImages(@SerializedName(value = "newIconUrl", alternate = ["new_icon_url"]) var newIconUrl: String = "")
