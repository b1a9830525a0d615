/*
 * Gson-mapped response payload carrying a nullable wish result string, null when absent.
 */
package com.renrito.recently.data.res

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("wishResult")
    val wishResult: String? = null
)
