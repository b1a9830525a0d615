/*
 * Serializable response wrapper whose only payload is optional and becomes null when that field is
 * missing.
 */
package com.renrito.history.recently.data

import kotlinx.serialization.Serializable

@Serializable
data class RecentlyViewedWishExistsRes(
    val data: RecentlyViewedWishExistsResData? = null,
)
