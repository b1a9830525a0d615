/*
 * One A/B test override entry parsed by Gson: its key, title and variation names, each nullable.
 */
package com.renrito.setup.debug

import com.google.gson.annotations.SerializedName

data class ABTestDataItem(
    @SerializedName("abTestKey")
    var abTestKey: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("variations")
    var variations: List<String>? = null
)
