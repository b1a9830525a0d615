/*
 * Serializable category tree in which each category nests middle categories, and every field falls
 * back to a default when absent.
 */
package com.renrito.review3.home.store.model

import kotlinx.serialization.Serializable

@Serializable
data class Review3StoreCategory(
    val code: Int = 0,
    val name: String = "",
    val middleCategories: List<Review3StoreCategory> = emptyList()
) {
    companion object {
        /**
         * Differs from the default code 0, so it cannot be confused with an unset code.
         */
        const val TOTAL_CATEGORY_ID = -99
        const val TOTAL_CATEGORY_NAME = "전체"
    }
}
