/*
 * Serializable request with an optional type and key, both null by default.
 */
package com.renrito.history.recently.data

import kotlinx.serialization.Serializable

@Serializable
data class RecentlyViewedStoreInfoReq(
	val type: String? = null,
	val key: String? = null
)
