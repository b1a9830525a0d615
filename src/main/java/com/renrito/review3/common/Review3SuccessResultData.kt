/*
 * Serializable success flag plus a message that defaults to empty when absent.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class Review3SuccessResultData(
    val isSuccess: Boolean,
    val message: String = ""
)
