/*
 * Paging state of a store search; absent fields default to false or zero.
 */
package com.renrito.review3.modifyprofile.store.model

import kotlinx.serialization.Serializable

@Serializable
data class Review3SearchStorePaging(
    val hasNext: Boolean = false,
    val page: Int = 0,
    val size: Int = 0
)
