/*
 * Gson model of one purchased line item inside CulturePurchaseInfo.purchaseItems, holding product
 * id, name, category, price and quantity.
 */
package com.renrito.wmpwebmanager.webview.data

import com.google.gson.annotations.SerializedName

data class PurchaseItems(
    @SerializedName("productId")
    var productId: String = "",
) {
    @SerializedName("price")
    var price: Int = 0

    @SerializedName("quantity")
    var quantity: Int = 0

    @SerializedName("category")
    var category: String = ""

    @SerializedName("productName")
    var productName: String = ""
}
