/*
 * Holds an order list of strings, a Basic section and four CategoryItem sections, all nullable.
 */
package com.renrito.category.main.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Keys match property names, so Gson and kotlinx.serialization read the same JSON.
 */
@Serializable
data class MainData (
    @SerializedName("order")
    val order : List<String>? = null,
    @SerializedName("basic")
    var basic : Basic? = null,
    @SerializedName("recommend")
    var recommend : CategoryItem? = null,
    @SerializedName("category")
    var category : CategoryItem? = null,
    @SerializedName("exhibit")
    var exhibit : CategoryItem? = null,
    @SerializedName("quickBanner")
    var quickBanner : CategoryItem? = null
)
