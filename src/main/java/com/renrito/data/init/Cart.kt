package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The init answer's "cart": the cart screen's tabs. */
@Serializable
class Cart {
    @SerializedName("tabInfo")
    var tabInfo: List<TabInfo>? = null

    @Serializable
    class TabInfo {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("url")
        var url: String? = null

        @SerializedName("type")
        var type: String? = null
    }
}
