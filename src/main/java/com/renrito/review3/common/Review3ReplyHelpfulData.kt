/*
 * Serializable helpful-count reply data; every field is required, so decoding fails if any key is
 * missing.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class Review3ReplyHelpfulData(val helpfulCount: Long, val isHelpful: Boolean, val isSuccess: Boolean)
