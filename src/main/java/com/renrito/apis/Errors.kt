/*
 * A single error entry with a code and a detail; the Gson names match the property names used by
 * kotlinx serialization.
 */
package com.renrito.apis

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Errors(

    @SerializedName(value = "code")
    var code: Int = 0,
    @SerializedName(value = "detail")
    var detail: String? = null

)
