package com.renrito.history.recently.data

import kotlinx.serialization.Serializable

/**
 * One viewed catalog in a catalog info request: its seq and the buying condition it was viewed
 * with.
 */
@Serializable
data class Ids(
    val catalogId: String? = null,
    val buyingConditionId: String? = null,
)
