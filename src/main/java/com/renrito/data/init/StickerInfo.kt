package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The init answer's "stickerInfo": the deal sticker API and its timeout in milliseconds. */
@Serializable
class StickerInfo {
    @SerializedName("apiUrl")
    var apiUrl: String? = null

    @SerializedName("timeout")
    var timeout: Long? = null
}
