package com.renrito.recently.data

import com.google.gson.annotations.SerializedName

/**
 * Gson can skip Kotlin defaults here (no no-arg constructor), so a missing "list" may leave it
 * null.
 */
data class Data(
    @SerializedName("list")
    val list: List<ListItem> = arrayListOf(),
    @SerializedName("totalCount")
    val totalCount: Int?
)
