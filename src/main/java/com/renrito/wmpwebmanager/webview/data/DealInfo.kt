/*
 * Base Gson deal model; subclasses supply type and productId, which the id getter reads to choose
 * the id it reports.
 */
package com.renrito.wmpwebmanager.webview.data

import com.google.gson.annotations.SerializedName

abstract class DealInfo {
    abstract val type: Int

    // Type 1 deals take their id from productId when one is present.
    @SerializedName(value = "deal_id", alternate = ["id"])
    var id: String? = null
        get() {
            if (type == 1) {
                val productId = productId
                if (productId != null) {
                    // Writes productId into the backing field, so the parsed deal_id is lost after
                    // the first read.
                    field = productId
                }
            }
            return field
        }

    @SerializedName("name")
    var name: String? = null

    @SerializedName("price")
    var price: Int = -1

    @SerializedName("timestamp")
    val timestamp: Long? = null

    open val productId: String?
        get() = null
}
