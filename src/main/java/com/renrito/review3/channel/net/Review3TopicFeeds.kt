/*
 * Pairs a topic's user reviews with a photo-review-only flag; defaults are empty and false.
 */
package com.renrito.review3.channel.net

import com.renrito.review3.common.Review3UserReview
import kotlinx.serialization.Serializable

@Serializable
data class Review3TopicFeeds(

    val isPhotoReviewOnly: Boolean = false,
    val topicFeeds: List<Review3UserReview> = listOf()

)
