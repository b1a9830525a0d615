/*
 * Serializable request body carrying a single optional partnerIdEnc, null by default.
 */
package com.renrito.history.recently.data

import kotlinx.serialization.Serializable

@Serializable
data class RecentlyViewedWishStoreReq(val partnerIdEnc: String? = null)
