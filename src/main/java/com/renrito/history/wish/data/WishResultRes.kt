/*
 * Serializable wrapper for a WishResult; a missing data key decodes as null.
 */
package com.renrito.history.wish.data

import kotlinx.serialization.Serializable

@Serializable
data class WishResultRes(
    val data: WishResult? = null,
)
