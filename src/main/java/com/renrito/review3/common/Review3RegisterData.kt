/*
 * Gson payload holding one success flag from the "isSuccess" key, which defaults to true.
 */
package com.renrito.review3.common

import com.google.gson.annotations.SerializedName

data class Review3RegisterData(
    @SerializedName("isSuccess")
    var isSuccess: Boolean = true,
)
