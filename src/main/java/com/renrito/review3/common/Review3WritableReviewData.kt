/*
 * Serializable pairing of a Long timestamp with a WritableReviews value.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class Review3WritableReviewData(
    val timestamp: Long,
    val writableReviews: WritableReviews
)
