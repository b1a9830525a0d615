/*
 * Holds one review's sequence, satisfaction, text and image list, mapped for both Gson and
 * kotlinx.serialization.
 */
package com.renrito.review3.common

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates omitted fields.
 */
@Serializable
data class Review(
    @SerializedName("reviewSeq")
    var reviewSeq: String = "0",
    @SerializedName("satisfaction")
    var satisfaction: Int = 0,
    @SerializedName("reviewContent")
    var reviewContent: String? = null,
    @SerializedName("reviewImages")
    var reviewImages: ArrayList<ReviewImage>? = null
)
