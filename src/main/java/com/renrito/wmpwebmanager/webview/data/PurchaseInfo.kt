/*
 * Gson wrapper pairing an integer mode with an optional CulturePurchaseInfo payload.
 */
package com.renrito.wmpwebmanager.webview.data

import com.google.gson.annotations.SerializedName

data class PurchaseInfo(
    @SerializedName("mode")
    var mode: Int = 0,
) {
    @SerializedName("info")
    var info: CulturePurchaseInfo? = null
}
