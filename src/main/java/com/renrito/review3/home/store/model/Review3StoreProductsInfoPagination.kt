/*
 * Holds paging details for a store product list, decoded from serialized data with
 * kotlinx.serialization.
 */
package com.renrito.review3.home.store.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent fields decode as zero or empty; only offset also accepts
 * null.
 */
@Serializable
data class Review3StoreProductsInfoPagination(
    val blockEnd: Int = 0,
    val blockStart: Int = 0,
    val limit: Int = 0,
    val nextUrl: String = "",
    val offset: Int? = 0,
    val page: Int = 0,
    val perPage: Int = 0,
    val totalCount: Int = 0,
    val totalPage: Int = 0
)
