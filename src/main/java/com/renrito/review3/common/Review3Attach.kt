/*
 * Wraps an optional Review3ReviewMedia under the Gson key "data".
 */
package com.renrito.review3.common

import com.google.gson.annotations.SerializedName

data class Review3Attach(
    @SerializedName("data")
    var data: Review3ReviewMedia? = null
)
