/*
 * Carries link info and link type strings for serialization, each null when missing from decoded
 * input.
 */
package com.renrito.history.recently.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecentlyViewedWishDealReq(
    @SerialName("linkInfo")
    val linkInfo: String? = null,
    @SerialName("linkType")
    val linkType: String? = null
)
