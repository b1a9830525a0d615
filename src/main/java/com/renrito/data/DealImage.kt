/*
 * Describes a deal's images for Gson and kotlinx serialization; every field is optional and
 * defaults to null.
 */
package com.renrito.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DealImage(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("mediumImgUrl")
    val mediumImgUrl: String? = null,
    @SerializedName("smallImgUrl")
    val smallImgUrl: List<String>? = null,
    @SerializedName("moreText")
    val moreText: String? = null,
) {

    /**
     * Case-sensitive match on exactly "multiple"; a null type gives false.
     */
    val isMultiple: Boolean
        get() = type.equals("multiple")

}
