/*
 * Serializable request holding one optional brandStoreSeq string, null by default.
 */
package com.renrito.history.recently.data

import kotlinx.serialization.Serializable

@Serializable
data class RecentlyViewedWishBrandReq(
	val brandStoreSeq: String? = null
)
