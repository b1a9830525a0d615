/*
 * Gson model for groups of search filters: each annotated list reads the JSON key named in
 * @SerializedName and stays null when that key is missing, while the two unannotated lists start
 * empty.
 */
package com.renrito.network.api.data.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NpSearchExpand
{
    @SerializedName("partner")
    @Expose
    val partner: ArrayList<NpSearch.Filter>? = null

    @SerializedName("review")
    @Expose
    val review: ArrayList<NpSearch.Filter>? = null

    @SerializedName("price")
    @Expose
    val price: ArrayList<NpSearch.Filter>? = null

    @SerializedName("attribute")
    @Expose
    val attribute: ArrayList<NpSearch.Attribute>? = null

    @SerializedName("brand")
    @Expose
    val brand: ArrayList<NpSearch.Filter>? = null

    // Unlike the lists above, this one and the next are var, so they can be replaced after
    // parsing.
    @SerializedName("departmentStore")
    @Expose
    var departmentStore: ArrayList<NpSearch.Filter>? = null

    @SerializedName("priceBenefitFilter")
    @Expose
    var priceBenefitFilter: ArrayList<NpSearch.Filter>? = null

    var npCategory = ArrayList<Category>()
    var npFreeship = ArrayList<FreeShip>()
}
