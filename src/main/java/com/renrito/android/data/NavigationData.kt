/*
 * Gson model of navigation flags: active, share and search, each null when its key is missing from
 * the JSON.
 */
package com.renrito.android.data

import com.google.gson.annotations.SerializedName

data class NavigationData (
        @SerializedName("active")
        var active:Boolean?
) {
    @SerializedName("shareActive")
    var shareActive:Boolean? = null
    @SerializedName("searchActive")
    var searchActive:Boolean? = null
}
