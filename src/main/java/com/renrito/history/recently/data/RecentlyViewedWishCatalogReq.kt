/*
 * Pairs an optional catalog ID and buying condition ID, each serialized under its own property
 * name.
 */
package com.renrito.history.recently.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecentlyViewedWishCatalogReq(
    @SerialName("buyingConditionId")
    val buyingConditionId: String? = null,
    @SerialName("catalogId")
    val catalogId: String? = null
)
