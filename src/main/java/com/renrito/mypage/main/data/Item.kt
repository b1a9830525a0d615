/*
 * Serializable wrapper holding an optional deal, which Gson reads from the "deal" key.
 */
package com.renrito.mypage.main.data

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class Item(
    @SerializedName(value = "deal")
    var deal: MyPageRecommendDealItem? = null
)
