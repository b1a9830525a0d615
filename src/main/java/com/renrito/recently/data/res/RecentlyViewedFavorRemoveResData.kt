/*
 * Gson-mapped response wrapper pairing an optional data payload with an optional errors object.
 */
package com.renrito.recently.data.res

import com.google.gson.annotations.SerializedName

data class RecentlyViewedFavorRemoveResData(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("errors")
    val errors: Errors? = null
)
