/*
 * Carries an error string and a LowestList list, both null when their JSON keys are missing.
 */
package com.renrito.network.api.data.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CatalogMoreData(

    @Expose
    @SerializedName("error")
    var error: String? = null,

    @Expose
    @SerializedName("lowestList")
    var lowestList: ArrayList<LowestList>? = null

)
