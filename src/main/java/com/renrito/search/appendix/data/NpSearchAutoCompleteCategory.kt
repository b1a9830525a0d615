/*
 * Describes one autocomplete category decoded from JSON, mapping snake_case keys to properties
 * that may each be null.
 */
package com.renrito.search.appendix.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NpSearchAutoCompleteCategory(
    @SerialName("gnb_name")
    val gnbName: String?,
    @SerialName("gnb_id1")
    val gnbId1: Int?,
    @SerialName("gnb_id2")
    val gnbId2: Int?,
    @SerialName("count")
    val count: Int?
)
