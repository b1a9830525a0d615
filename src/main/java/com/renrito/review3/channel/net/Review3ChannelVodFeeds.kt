/*
 * Serializable feed payload holding a review count and review list; absent fields default to zero
 * and empty.
 */
package com.renrito.review3.channel.net

import com.renrito.review3.common.Review3UserReview
import kotlinx.serialization.Serializable

@Serializable
data class Review3ChannelVodFeeds(
    val topicFeedsCount: Int = 0,
    val topicFeeds: List<Review3UserReview> = emptyList(),
)
