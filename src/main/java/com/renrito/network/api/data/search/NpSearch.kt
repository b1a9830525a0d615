/*
 * Holds the search filter model, whose fields all default to null except hasRecommendSort, which
 * defaults to false.
 */
package com.renrito.network.api.data.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class NpSearch {
    /**
     * The empty companion objects let extension functions be declared on NpSearch.Companion and
     * Filter.Companion.
     */
    companion object

    @Serializable
    data class Filter(
        @Expose @SerializedName("type")              var type: String?           = null,
        @Expose @SerializedName("name")              var name: String?           = null,
        @Expose @SerializedName("explanation")       var explanation: String?    = null,
        @Expose @SerializedName("imgUrl")            var imgUrl: String?         = null,
        @Expose @SerializedName("hasRecommendSort")  var hasRecommendSort: Boolean = false
    ) {
        companion object
    }

    /** An attribute group of the expanded search filters (NpSearchExpand.attribute); nothing reads its fields. */
    class Attribute
}
