package com.renrito.recently.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists and Gson keeps the default
 * "list" when the key is missing.
 */
data class Data(
    @SerializedName("list")
    val list: List<ListItem> = arrayListOf(),
    @SerializedName("totalCount")
    val totalCount: Int? = null
)
