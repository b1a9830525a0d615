package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The init answer's "cart": the cart screen's tabs, each as a my-page tab (name, url, type). */
@Serializable
class Cart {
    @SerializedName("tabInfo")
    var tabInfo: List<Mypage.TabInfo>? = null
}
