/*
 * Serializable paging data for category deal lists; each field defaults to zero or an empty
 * string, and only offset and nextUrl may be null.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

@Serializable
class NpCategoryDealDisplayPagination(
    val blockEnd: Int = 0,
    val blockStart: Int = 0,
    val limit: Int = 0,
    val offset: Int? = 0,
    val page: Int = 0,
    val perPage: Int = 0,
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val nextUrl: String? = "",
)
