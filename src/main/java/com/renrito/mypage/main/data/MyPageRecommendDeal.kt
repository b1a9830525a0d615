/*
 * Model for a recommended-deal section with text, ad text, tooltip and items, readable by Gson or
 * kotlinx serialization.
 */
package com.renrito.mypage.main.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class MyPageRecommendDeal {

    @SerializedName("text")
    var text: String? = null

    @SerializedName("adText")
    var adText: String? = null

    @SerializedName("adToolTip")
    var adToolTip: String? = null

    @SerializedName("data")
    var data: List<Item>? = null

    /**
     * Skipped by kotlinx serialization, so decoding with it leaves this true.
     */
    @Transient
    var isForce: Boolean = true

}
