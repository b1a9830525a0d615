/*
 * Pairs a deal's id with its name; both are required.
 */
package com.renrito.data

import kotlinx.serialization.Serializable

@Serializable
data class DealInfo(
    val dealId: String,
    val dealName: String,
)
