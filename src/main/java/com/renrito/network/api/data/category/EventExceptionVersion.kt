/*
 * Carries a minimum version string and a version list, mapped to the same snake_case keys under
 * both Gson and kotlinx.serialization.
 */
package com.renrito.network.api.data.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EventExceptionVersion {
    @Expose
    @SerializedName("min_ver")
    @SerialName("min_ver")
    var minVer : String? = null

    @Expose
    @SerializedName("ver_list")
    @SerialName("ver_list")
    val verList : ArrayList<String>? = ArrayList()
}
