/*
 * Holds a store's id, type and categories for serialization.
 */
package com.renrito.review3.home.store.model

import kotlinx.serialization.Serializable

/**
 * Default values let decoding omit any field.
 */
@Serializable
data class StoreInfo(
    val id: String = "",
    val type: String = "",
    val categories: List<Review3StoreCategory> = listOf(),
)
