/*
 * Decodes a response whose optional "data" key holds a WishResult, defaulting to null.
 */
package com.renrito.history.recently.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecentlyViewedWishRes(
    @SerialName("data")
    val data: WishResult? = null
)
