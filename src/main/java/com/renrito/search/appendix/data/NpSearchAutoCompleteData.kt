/*
 * Models an autocomplete response decoded from JSON, in which query is the only property that
 * cannot hold null.
 */
package com.renrito.search.appendix.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present.
 */
@Serializable
data class NpSearchAutoCompleteData(
    @SerialName("code")
    val code: Int?,
    @SerialName("message")
    val message: String?,
    @SerialName("query")
    val query: String,
    @SerialName("bold")
    val bold: List<String>?,
    @SerialName("result_set")
    val resultSet: NpSearchAutoCompleteResultSet?
)
