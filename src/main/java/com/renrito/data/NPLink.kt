/*
 * Holds one link entry as an open, mutable class. Every field has a default, so keys missing from
 * the JSON keep those defaults.
 */
package com.renrito.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Link item with label, description and optional image; serialized by both Gson and kotlinx.serialization.
 */
@Serializable
open class NPLink {
        @SerializedName("type") var type: String? = ""
        @SerializedName("value") var value: String? = ""
        @SerializedName("label") var label: String? = ""
        @SerializedName("description") var description: String? = ""
        @SerializedName("imgUrl") var imgUrl: String? = ""
        @SerializedName("imgAlt") var imgAlt: String? = ""
        /**
         * Image width and height default to 1 rather than 0 when their keys are absent.
         */
        @SerializedName("imgWidth") var imgWidth: Int = 1
        @SerializedName("imgHeight") var imgHeight: Int = 1
        @SerializedName("iconUseYn") var iconUseYn: String? = ""
        @SerializedName("option") var option: NPLinkOptions? = null
        /**
         * Unlike the other strings, this starts as null instead of empty.
         */
        var extra: String? = null
}
