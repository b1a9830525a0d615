/*
 * Serializable holder for a helpful count, helpful and unhelpful flags, and a success flag.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class Review3HelpfulData(val helpfulCount: Long, val isHelpful: Boolean, val isSuccess: Boolean
                              , val isUnhelpful: Boolean
)
