/*
 * Groups string ids into four optional lists, one per kind, for a serialized request body; each
 * list defaults to null.
 */
package com.renrito.history.recently.data

import kotlinx.serialization.Serializable

@Serializable
data class RecentlyViewedWishExistsReq(
    val productList: List<String>? = null,
    val partnerStoreList: List<String>? = null,
    val brandStoreList: List<String>? = null,
    val catalogIdList: List<String>? = null,
)
