/*
 * Response body that adds an optional "data" payload, read by Gson, to CommonResponse.
 */
package com.renrito.review3.common

import com.google.gson.annotations.SerializedName
import com.renrito.apis.CommonResponse

data class Review3Write(
    @SerializedName("data") var data: Review3WriteData? = null
) : CommonResponse()
