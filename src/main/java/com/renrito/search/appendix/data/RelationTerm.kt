/*
 * Holds one related term from "term"; a parsed null reads back as an empty string.
 */
package com.renrito.search.appendix.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class RelationTerm {
    @SerializedName("term")
    var term: String? = ""
        get() = field ?: ""
}
