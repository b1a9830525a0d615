/*
 * Holds one optional text value, declared for both Gson and kotlinx serialization.
 */
package com.renrito.review3.common

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class SatisfactionScore(
    @SerializedName("text")
    var text: String? = null
)
