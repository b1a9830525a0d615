/*
 * Serializable wrapper for WishStoreData; a missing data key decodes as null.
 */
package com.renrito.history.wish.data

import kotlinx.serialization.Serializable

@Serializable
data class WishStore(
    val data: WishStoreData? = null
)
