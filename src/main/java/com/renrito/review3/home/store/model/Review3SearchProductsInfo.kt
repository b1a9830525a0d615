/*
 * Serializable model of a store product search result with deals, title, paging, request details
 * and a total count.
 */
package com.renrito.review3.home.store.model

import com.renrito.data.Deal
import kotlinx.serialization.Serializable

/**
 * Only deals has no default, so decoding fails without it.
 */
@Serializable
data class Review3SearchProductsInfo(val store: StoreInfo = StoreInfo(),
								val deals: List<Deal>,
								val title: String = "",
								val pagination: Review3StoreProductsInfoPagination = Review3StoreProductsInfoPagination(),
								val request: Review3StoreProductsInfoRequest = Review3StoreProductsInfoRequest(),
								val totalCount: Long = 0)
