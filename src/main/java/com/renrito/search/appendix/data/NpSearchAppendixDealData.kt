/*
 * Serializable deal data whose favorite list is read from the list key; equality checks only
 * totalCount and deals.
 */
package com.renrito.search.appendix.data

import com.renrito.recently.data.Request
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NpSearchAppendixDealData(
    val totalCount: Int? = null,

    val deals: List<NpSearchAppendixRecentlyViewedNPDeal?>? = null,
    @SerialName("list")
    val favorite: List<NpSearchAppendixRecentlyViewedNPDeal>? = null,
    val failedToInDocument: List<String>? = null,

    val request: Request? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NpSearchAppendixDealData
        if (deals?.size != other.deals?.size) return false

        // Deals are compared pairwise by item identity; any failure counts as not equal
        val itemsEqual = runCatching {
            // Lists of different sizes are unequal above; a null deals list on either side or a
            // null item ends as false.
            deals?.zip(other.deals!!)?.all { (item, otherItem) ->
                NpSearchAppendixRecentlyViewedNPDeal.DIFF.areItemsTheSame(item!!, otherItem!!)
            }
        }.getOrNull() ?: false

        // Favorite, failedToInDocument and request play no part in equality.
        return totalCount == other.totalCount && itemsEqual
    }

    override fun hashCode(): Int {
        // The hash mixes totalCount and the deal count with the usual 31 multiplier.
        var result = totalCount ?: 0
        result = 31 * result + (deals?.size ?: 0)
        return result
    }
}
