/*
 * Holds one purchase entry as a kotlinx-serializable record: quantity and price are kept as text
 * beside separate unit fields, alongside links, a bundle, buttons and a deal popup.
 */
package com.renrito.mypage.main.data

import com.renrito.data.NPLink
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the input decodes to null rather than
 * failing.
 */
@Serializable
class PurchaseList(
    var purchaseNo: String? = null,
    var requestDate: String? = null,
    var purchaseType: String? = null,
    var prodNo: String? = null,
    var prodNm: String? = null,
    var prodQty: String? = null,
    var prodQtyUnit: String? = null,
    var prodPrice: String? = null,
    var prodPriceUnit: String? = null,
    var imgUrl: String? = null,
    var link: NPLink? = null,
    var bundle: OrderBundle? = null,
    var appOrderLink: NPLink? = null,
    var prodButton: List<ProdButton>? = null,
    var requestDealProdPopup: RequestDealProdPopup? = null
)
