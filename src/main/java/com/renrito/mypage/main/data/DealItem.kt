/*
 * Serializable holder for one deal: delivery status, product name, count, price with their units,
 * package tracking entries and three links.
 */
package com.renrito.mypage.main.data

import com.renrito.data.NPLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a key missing from the input decodes to null;
 * the serialized key "link" fills npLink.
 */
@Serializable
class DealItem(
    var deliveryStatus: String? = null,
    var deliveryStatusColor: String? = null,
    var productName: String? = null,
    var count: String? = null,
    var countUnit: String? = null,
    var price: String? = null,
    var priceUnit: String? = null,
    @SerialName("link") var npLink: NPLink? = null,

    var packageTracking: List<PackageTracking>? = null,
    var prodLink: NPLink? = null,
    var dealLink: NPLink? = null,
)
