/*
 * Carries a single success flag as a kotlinx.serialization type.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class ResponseBoolean(
    val isSuccess: Boolean
)
