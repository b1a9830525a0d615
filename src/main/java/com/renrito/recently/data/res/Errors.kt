/*
 * Gson-mapped error block whose four string fields are all nullable and default to null when the
 * JSON key is missing.
 */
package com.renrito.recently.data.res

import com.google.gson.annotations.SerializedName

data class Errors(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("detail")
    val detail: String? = null,
)
