/*
 * Gson-mapped pair of an optional action and message, both null when absent from the JSON.
 */
package com.renrito.wmpwebmanager.environment

import com.google.gson.annotations.SerializedName

data class XWmpAction(
    @SerializedName("action") val action: String? = null,
    @SerializedName("msg") val msg: String? = null
)
