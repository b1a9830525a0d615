/*
 * Serializable pair of a success flag and a user name for a profile modification.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class Review3ModifyProfileData(
    val isSuccess: Boolean,
    val userName: String
)
