/*
 * Models an autocomplete response decoded with kotlinx.serialization, in which keywords and
 * top_keywords may be null but categories may not.
 */
package com.renrito.search.appendix.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NpSearchAutoCompleteResultSet(
    val categories: List<NpSearchAutoCompleteCategory>,
    val keywords: List<String>?,
    @SerialName("top_keywords")
    val topKeywords: List<String>?,
)
