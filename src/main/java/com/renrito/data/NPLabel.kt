/*
 * Label data readable by Gson or kotlinx.serialization; absent keys leave fields null.
 */
package com.renrito.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class NPLabel {
    @SerialName("labelNm")
    @SerializedName("labelNm")
    var name: String? = null

    @SerialName("dispType")
    @SerializedName("dispType")
    var type: String? = null

    /**
     * kotlinx.serialization falls back to the property name, which is the same key.
     */
    @SerializedName("imgUrl")
    var imgUrl: String? = null
}
