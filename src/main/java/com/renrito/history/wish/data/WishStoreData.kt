/*
 * Serializable holder of a WishPartnerMall list and totalCount, each defaulting to null.
 */
package com.renrito.history.wish.data

import kotlinx.serialization.Serializable

@Serializable
data class WishStoreData(
    val list: List<WishPartnerMall>? = null,
    val totalCount: Int? = null,
)
