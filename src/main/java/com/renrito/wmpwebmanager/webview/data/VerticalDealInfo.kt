/*
 * Deal with type fixed at 0, so DealInfo.id keeps deal_id; mode is serialized under its own field
 * name.
 */
package com.renrito.wmpwebmanager.webview.data

import com.google.gson.annotations.SerializedName

data class VerticalDealInfo(
    var mode: Int?,
) : DealInfo() {
    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("addRecent")
    var addRecent: Boolean = false

    override val type: Int
        get() = 0
}
