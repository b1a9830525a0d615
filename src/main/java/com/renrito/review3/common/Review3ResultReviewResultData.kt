/*
 * Carries whether a review request succeeded plus the resulting user review.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class
Review3ResultReviewResultData(
    val isSuccess: Boolean = false,
    val review: Review3UserReview? = Review3UserReview(),
)
