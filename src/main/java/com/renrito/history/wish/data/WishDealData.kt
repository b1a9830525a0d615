/*
 * Serializable page of WishNpDeal results; every field is nullable and becomes null when omitted.
 */
package com.renrito.history.wish.data

import kotlinx.serialization.Serializable

@Serializable
data class WishDealData(
    val list: List<WishNpDeal>? = null,
    val totalCount: Int? = null,
    val paging: Paging? = null,
    val lastPage: Boolean? = null
)
