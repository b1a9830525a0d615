/*
 * Holds the search drawer's filter options, readable by Gson through the serialized names and by
 * kotlinx.serialization. Categories form a tree of nested lists; the other four groups share the
 * NpSearch.Filter shape.
 */
package com.renrito.network.api.data.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlinx.serialization.Serializable

/**
 * Every group defaults to null, so callers must treat a missing group as null, not as empty.
 */
@Serializable
data class NpSearchDrawerFilter(
    @Expose
    @SerializedName("category")
    var category: ArrayList<Category>? = null,

    @Expose
    @SerializedName("departmentStore")
    var departmentStore: ArrayList<NpSearch.Filter>? = null,

    @Expose
    @SerializedName("partner")
    val partner: ArrayList<NpSearch.Filter>? = null,

    @Expose
    @SerializedName("review")
    val review: ArrayList<NpSearch.Filter>? = null,

    @Expose
    @SerializedName("price")
    val price: ArrayList<NpSearch.Filter>? = null
) {

    /**
     * A tree node whose child list nests further categories. parentId and depth are stored as
     * given, not derived from that nesting.
     */
    @Serializable
    data class Category(
        @Expose
        @SerializedName("parentId")
        var parentId: Int = 0,

        @Expose
        @SerializedName("id")
        var id: Int = 0,

        @Expose
        @SerializedName("name")
        var name: String? = null,

        @Expose
        @SerializedName("depth")
        var depth: Int = 0,

        @Expose
        @SerializedName("child")
        var child: ArrayList<Category>? = null
    )
}
