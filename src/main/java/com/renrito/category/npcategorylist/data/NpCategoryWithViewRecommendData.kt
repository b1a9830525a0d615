/*
 * Wraps a nullable result set, exposing its static info and its deals, with empty defaults when
 * either is missing.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

@Serializable
class NpCategoryWithViewRecommendData(
        private val data: ResultSet?,
) {
    var deals: List<CategoryRecommendDeal>
        private set
    /**
     * Declared before init, so it is already set when the loop assigns it to each deal.
     */
    val description: StaticInfo = data?.staticInfo ?: StaticInfo()

    // Every deal carries the shared description of the result set.
    init {
        val recommendedDeals = data?.deals
        if (recommendedDeals.isNullOrEmpty()) {
            deals = listOf()
        } else {
            recommendedDeals.forEach {
                it.description = description
            }
            deals = recommendedDeals
        }
    }
}
