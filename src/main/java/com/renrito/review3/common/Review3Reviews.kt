/*
 * Serializable holder of a mutable review count, kept separately from the user review list, which
 * defaults to empty.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class Review3Reviews(
    var reviewCount: Long = 0L,
    val userReviews: List<Review3UserReview> = emptyList()
)
