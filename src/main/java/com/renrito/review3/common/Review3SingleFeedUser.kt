/*
 * Serializable feed user record whose two fields both default to empty strings when absent.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class Review3SingleFeedUser(
    val profileImageUri: String = "",
    val userName: String = ""
)
