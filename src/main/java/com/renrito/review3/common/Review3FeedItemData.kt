/*
 * Serializable feed-item state grouping reviews, follow counts, a topic prefix and flags; every
 * field has a default, so input without a key still decodes.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
class Review3FeedItemData(
        val photoReviewOnlyDefaultValue: Boolean = false,
        val isMine: Boolean = true,
        val reviews : Review3Reviews = Review3Reviews(),
        val followingCount: Long = 0,
        val followerCount: Long = 0,
        val topicPrefix: String = "#",
        val isUserReported: Boolean = false
)
