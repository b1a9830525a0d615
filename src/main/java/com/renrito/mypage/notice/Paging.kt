/*
 * Serializable paging metadata whose fields are all nullable and default to null, so missing keys
 * decode without error.
 */
package com.renrito.mypage.notice

import kotlinx.serialization.Serializable

@Serializable
data class Paging (
    var blockStart: Int? = null,
    var blockEnd: Int? = null,
    var limit: Int? = null,
    var totalCount: Int? = null,
    var totalPage: Int? = null,
    var page: Int? = null,
    var nextUrl: String? = null
)
