/*
 * Holds the data for a review-writing screen, keyed by the same names for Gson (@SerializedName)
 * and kotlinx (@Serializable), so either library can read one payload. Every field has a default,
 * so keys missing from the payload keep those defaults.
 */
package com.renrito.review3.common

import com.google.gson.annotations.SerializedName
import com.renrito.review3.channel.net.Review3Topic
import kotlinx.serialization.Serializable

/**
 * All fields are nullable and default to null except two: isExposeReview defaults to false, and
 * writableReviews is a non-null val that starts as a fresh Review3WritableReviews().
 */
@Serializable
data class Review3WriteData(
    @SerializedName("satisfactionMessage")
    var satisfactionMessage: String? = null,

    @SerializedName("satisfactionScore")
    var satisfactionScore: ArrayList<SatisfactionScore>? = null,

    @SerializedName("contentTitleMessage")
    var contentTitleMessage: String? = null,

    @SerializedName("contentDefaultMessage")
    var contentDefaultMessage: String? = null,

    @SerializedName("warning")
    var warning: Warning? = null,

    @SerializedName("isExposeReview")
    var isExposeReview: Boolean = false,

    @SerializedName("productOption")
    var productOption: Review3UserWritableProduct? = null,

    @SerializedName("review")
    var review: Review? = null,

    @SerializedName("user")
    var user: User? = null,

    @SerializedName("topicList")
    var topicList: List<Review3Topic>? = null,

    @SerializedName("topicPrefix")
    var topicPrefix: String? = null,

    @SerializedName("ogTagInfo")
    var ogTagInfo: OgTagInfo? = null,

    @SerializedName("writableReviews")
    val writableReviews: Review3WritableReviews = Review3WritableReviews(),

    @SerializedName("nowDate")
    var nowDate: String? = null
) {

    /**
     * Both fields default to null, so a user with no image or name still builds.
     */
    @Serializable
    data class User(
        @SerializedName("profileImageUri")
        var profileImageUri: String? = null,

        @SerializedName("userName")
        var userName: String? = null
    )
}
