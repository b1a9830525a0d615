/*
 * Holds a searched term and its related terms, read from "term" and "relationTerms"; parsed nulls
 * read back as empty.
 */
package com.renrito.search.appendix.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 연관 검색어 추천
 */
@Serializable
class RecommendRelatedKeywordData {
    /**
     * Serialized under an explicit kotlinx name.
     */
    @SerialName("isOccurredError")
    var isOccurredError: Boolean = false

    @SerializedName("relationTerms")
    var relationTerms: List<RelationTerm>? = emptyList()
        get() = field ?: emptyList()

    @SerializedName("term")
    val term: String? = ""
        get() = field ?: ""
}
