/*
 * Serializable holder of two text fields, each defaulting to empty.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class Review3EmptyReview(
    val content: String = "",
    val text: String = ""
)
