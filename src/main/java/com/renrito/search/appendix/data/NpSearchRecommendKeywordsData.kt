/*
 * Holds a recommended-keywords appendix item whose "title" and "data" JSON fields read back as
 * empty when parsed as null. Equality checks the title first and then the items pairwise through
 * SearchRecommendData.DIFF.areItemsTheSame.
 */
package com.renrito.search.appendix.data

import com.google.gson.annotations.SerializedName
import appendix.AppendixItem
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * 검색어 추천
 */
@Serializable
class NpSearchRecommendKeywordsData(
    override var type: NpSearchAppendixItemType = NpSearchAppendixItemType.RECOMMEND_KEYWORDS
) : AppendixItem {

    /**
     * Excluded from kotlinx serialization, so a decoded instance always starts with false here.
     */
    @Transient
    override var isOccurredError: Boolean = false

    @SerializedName("data")
    var data: List<SearchRecommendData>? = null
        get() = field ?: emptyList()

    @SerializedName("title")
    var title: String? = ""
        get() = field ?: ""

    /**
     * Only the concrete class, the title and the data items decide equality; type and
     * isOccurredError are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NpSearchRecommendKeywordsData

        if (title != other.title) return false

        return kotlin.runCatching {
            // Lists of different sizes are unequal, otherwise items are compared pairwise; any
            // exception counts as unequal.
            this.data!!.size == other.data!!.size && this.data!!.zip(other.data!!).all { itemPair ->
                SearchRecommendData.DIFF.areItemsTheSame(itemPair.first, itemPair.second)
            }
        }.getOrElse { false }
    }

    override fun hashCode(): Int {
        // Every instance shares one hash, so objects that equals treats as equal always hash
        // alike, though hashed collections gain no spreading.
        return NpSearchRecommendKeywordsData::class.java.hashCode()
    }
}
