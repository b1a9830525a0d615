/*
 * Holds a serializable success flag and an optional reply, which default to false and null.
 */
package com.renrito.review3.detail.net

import kotlinx.serialization.Serializable

@Serializable
data class Review3ReplayCancel(
    val isSuccess: Boolean = false,
    val reply: Review3Reply? = null,
)
