/*
 * Gson-mapped holder for an optional map of AB test overrides.
 */
package com.renrito.setup.debug

import com.google.gson.annotations.SerializedName

data class ResponseData(
    @SerializedName("abTestOverrideMap")
    var abTestOverrideMap: Map<String, String>? = null
)
