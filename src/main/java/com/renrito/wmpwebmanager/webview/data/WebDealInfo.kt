/*
 * Gson deal model read from JSON, whose type and product_id feed DealInfo.id.
 */
package com.renrito.wmpwebmanager.webview.data

import com.google.gson.annotations.SerializedName

/**
 * Deal 정보를 구성하는 클래스
 */
data class WebDealInfo(
    @SerializedName("mode")
    val mode: Int = 4
) : DealInfo() {

    @SerializedName("is_ai")
    val isAI: Boolean? = null

    @SerializedName("is_adult")
    val isAdult = false

    // deal_id 혼용하여 사용하기 때문에, mapper 사용
    @SerializedName("product_id")
    override val productId: String? = null

    @SerializedName("image_url")
    val imageUrl: String? = null

    @SerializedName("status")
    val status: String? = null

    /**
     * Defaults to -1, which leaves id untouched until the JSON sets type to 1.
     */
    @SerializedName("type")
    override val type: Int = -1
}
