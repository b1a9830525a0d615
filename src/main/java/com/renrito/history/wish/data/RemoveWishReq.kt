/*
 * Serializable request carrying two optional string lists, each null unless supplied.
 */
package com.renrito.history.wish.data

import kotlinx.serialization.Serializable

@Serializable
data class RemoveWishReq(
    val exceptWishNoList: List<String>? = null,
    val wishNoList: List<String>? = null
)
