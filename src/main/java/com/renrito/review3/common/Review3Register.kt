/*
 * Gson response model extending CommonResponse with a nullable payload read from the JSON key
 * "data".
 */
package com.renrito.review3.common

import com.google.gson.annotations.SerializedName
import com.renrito.apis.CommonResponse

data class Review3Register(
    @SerializedName("data")
    var data: Review3RegisterData? = null) : CommonResponse()
