/*
 * Serializable request holding an optional Ids list and optional page size, both defaulting to
 * null.
 */
package com.renrito.history.recently.data

import kotlinx.serialization.Serializable

@Serializable
data class RecentlyViewedCatalogReq(
    val ids: List<Ids>? = null,
    val perPage: Int? = null,
)
