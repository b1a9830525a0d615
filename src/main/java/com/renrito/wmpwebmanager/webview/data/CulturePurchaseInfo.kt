/*
 * Gson model of a culture purchase: transaction id, amount fields, optional coupon id and
 * purchased items, nested as PurchaseInfo.info.
 */
package com.renrito.wmpwebmanager.webview.data

import com.google.gson.annotations.SerializedName

data class CulturePurchaseInfo(
    @SerializedName("transActionId")
    var transActionId: String = "",
) {
    @SerializedName("deliveryCharge")
    var deliveryCharge = 0

    @SerializedName("discountPrice")
    var discountPrice = 0

    /**
     * Null, not an empty list, when the JSON has no purchaseItems key.
     */
    @SerializedName("purchaseItems")
    var purchaseItems: ArrayList<PurchaseItems>? = null

    @SerializedName("revenue")
    var revenue = 0

    @SerializedName("totalPrice")
    var totalPrice = 0

    @SerializedName("couponId")
    var couponId: String = ""
}
