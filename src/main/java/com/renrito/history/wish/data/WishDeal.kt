/*
 * Serializable wrapper whose one field, data, becomes null when the key is absent.
 */
package com.renrito.history.wish.data

import kotlinx.serialization.Serializable

@Serializable
data class WishDeal(
    val data: WishDealData? = null
)
