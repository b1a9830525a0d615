/*
 * Serializable holder pairing a list of categories with a list of category reviews, both
 * defaulting to empty when absent.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class Review3CategoryReviewInfo(
    val categories: List<Review3Category> = emptyList(),
    val categoryReviews: List<Review3CategoryReview> = emptyList()
)
