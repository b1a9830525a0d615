/*
 * Holds a list of text ads read from JSON, each with a headline, description, display URL and
 * click URL. Both Gson and kotlinx.serialization can map it.
 */
package com.renrito.network.api.data.ad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class AdPowerLink(

    @SerializedName(value = "ads")
    @Expose
    var ads: ArrayList<Ads>? = null

) {
    /**
     * All four fields default to null, so missing JSON keys leave them unset.
     */
    @Serializable
    data class Ads(

        @SerializedName(value = "headline")
        @Expose
        var headline: String? = null,
        @SerializedName(value = "description")
        @Expose
        var description: String? = null,
        @SerializedName(value = "displayUrl")
        @Expose
        var displayUrl: String? = null,
        @SerializedName(value = "clickUrl")
        @Expose
        var clickUrl: String? = null
    )
}
