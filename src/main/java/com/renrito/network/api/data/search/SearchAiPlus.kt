/*
 * Holds a list of result entries, marked for both Gson and kotlinx.serialization; each entry has
 * an index, text, ad text and tooltip, an ad log timeout and its own Deal list.
 */
package com.renrito.network.api.data.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrito.data.Deal
import kotlinx.serialization.Serializable

@Serializable
data class SearchAiPlus( @SerializedName("data") @Expose var data: ArrayList<Data>? = null) {

    @Serializable
    data class Data(@SerializedName("idx") @Expose var idx: Int = 0,
                    @SerializedName("text") @Expose var text: String? = null,
                    @SerializedName("adText") @Expose var adText: String? = null,
                    @SerializedName("adToolTip") @Expose var adToolTip: String? = null,
                    @SerializedName("adLogTimeOut") @Expose var adLogTimeOut: Int = 0,
                    @SerializedName("data") @Expose var data: ArrayList<Deal>? = null)
}
