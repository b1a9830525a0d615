/*
 * Wraps the top-level JSON "data" object, which is null when the key is missing.
 */
package com.renrito.recently.data

import com.google.gson.annotations.SerializedName

data class RecentlyViewedStoreData (
    @SerializedName("data")
    val data: Data? = null
)
