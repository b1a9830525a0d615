/*
 * Pairs one page of searched stores with its paging state; absent fields default to empty.
 */
package com.renrito.review3.modifyprofile.store.model

import kotlinx.serialization.Serializable

@Serializable
data class Review3SearchStoreItems(
    val paging: Review3SearchStorePaging = Review3SearchStorePaging(),
    val stores: List<Review3SearchStore> = listOf()
)
