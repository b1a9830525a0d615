/*
 * Holds a serialized recently-viewed deals response and overrides equality so two instances match
 * on totalCount plus pairwise deal identity, checked through RecentlyViewedNPDeal.DIFF; favorite,
 * failedToInDocument and request are ignored.
 */
package com.renrito.history.recently.data

import com.renrito.recently.data.Request
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecentlyViewedDealData(
    val totalCount: Int? = null,
    val deals: List<RecentlyViewedNPDeal?>? = null,
    @SerialName("list") val favorite: List<RecentlyViewedNPDeal>? = null,
    val failedToInDocument: List<String>? = null,
    val request: Request? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as RecentlyViewedDealData
        if (deals?.size != other.deals?.size) return false

        // Deals are compared pairwise by item identity; any failure counts as "not equal".
        @Suppress("IfThenToElvis")
        val checkList = kotlin.runCatching {
            // When deals is null the chain yields null, so checkList is false even if both lists
            // are null; a null element throws on !! and also yields false.
            deals?.zip(other.deals!!)?.all { (one, two) ->
                RecentlyViewedNPDeal.DIFF.areItemsTheSame(one!!, two!!)
            }
        }.getOrNull() ?: false

        return (totalCount == other.totalCount).and(checkList)
    }

    override fun hashCode(): Int {
        var result = totalCount ?: 0
        result = 31 * result + (deals?.hashCode() ?: 0)
        return result
    }
}
