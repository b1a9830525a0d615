/*
 * Describes a serializable popular-keywords appendix item, typed POPULAR_KEYWORDS by default,
 * carrying display settings and a list of hits. Equality looks only at updateDate and the hits, so
 * items that differ only in title, font, color, size or sexType compare equal. The error flag and
 * reSortedList are transient, so serialization skips them.
 */
package com.renrito.search.appendix.data

import appendix.AppendixItem
import com.renrito.network.api.data.search.Hit
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class NpSearchPopularKeywordsData(
    override var type: NpSearchAppendixItemType = NpSearchAppendixItemType.POPULAR_KEYWORDS
): AppendixItem {
    @SerialName("update_date")
    var updateDate: String? = null
    @SerialName("sex_type")
    var sexType: String? = null
    var title: String? = null
    var font: String? = null
    var color:String? = null
    var size: Int? = null
    var hits: List<Hit> = emptyList()

    @Transient
    override var isOccurredError: Boolean = false

    @Transient
    val reSortedList = mutableListOf<Hit>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NpSearchPopularKeywordsData

        // Hits are compared pairwise by item identity; any failure counts as not equal
        val bDiff = runCatching {
            // Lists of different sizes are never equal; equal-size lists are compared pairwise.
            hits.size == other.hits.size && hits.zip(other.hits).all { (l, r) -> Hit.DIFF.areItemsTheSame(l, r) }
        }.getOrNull() ?: false

        if (updateDate != other.updateDate) return false
        if (!bDiff) return false

        return true
    }

    /**
     * Mixes only updateDate and the hit count, which equal items always share, so it agrees with
     * equals even though the hits themselves are not hashed.
     */
    override fun hashCode(): Int {
        var result = updateDate?.hashCode() ?: 0
        result = 31 * result + hits.size
        return result
    }
}
