/*
 * Serializable paging request holding a page size plus an optional page number and lastSeq.
 */
package com.renrito.history.wish.data

import kotlinx.serialization.Serializable

@Serializable
data class WishDataReq(
    var limit: Int = 20,     // 페이징 기본 20
    val page: Int? = null,
    var lastSeq: Long? = null
)
