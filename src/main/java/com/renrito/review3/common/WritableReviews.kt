/*
 * Carries a writable count and a product list, which defaults to empty.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class WritableReviews(
    val writableCount: Int,
    val userWritableProducts: List<Review3UserWritableProduct> = emptyList()
)
