package com.renrito.category.main.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Title    :Basic
 * Info     : Basic
 **/
@Serializable
data class Basic(
        @SerializedName("title")
        val title: String? = null,

        @SerializedName("iconImgUrl")
        val iconImgUrl: String? = null
)
