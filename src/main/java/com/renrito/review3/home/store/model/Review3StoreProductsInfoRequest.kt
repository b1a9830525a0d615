package com.renrito.review3.home.store.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so the generated serializer accepts input missing any key; only
 * abType, apiVersion and version may hold null.
 */
@Serializable
data class Review3StoreProductsInfoRequest(
    val abType: String? = "",
    val apiVersion: String? = "",
    val domain: String = "",
    val listType: String = "",
    val os: String = "",
    val page: Int = 0,
    val path: String = "",
    val perPage: Int = 0,
    val storeId: String = "",
    val storeType: String = "",
    val version: String? = ""
)
