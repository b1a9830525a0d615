/*
 * Holds the display data for one review feed entry as a serializable value, grouping the author,
 * badge, product option, review, report types and replies.
 */
package com.renrito.review3.common

import com.renrito.review3.detail.net.Review3Reply
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills in any missing field; only review may be null,
 * yet it defaults to an empty review rather than null.
 */
@Serializable
data class Review3SingleFeedData(val profileImageUri: String = "", val badgeViewInfo: Review3BadgeViewInfo = Review3BadgeViewInfo(), val helpfulMessage: String = "명에게 도움이 되었습니다.", val isExposeReview: Boolean = false, val productOption: Review3ProductOption = Review3ProductOption(), val review: Review3UserReview? = Review3UserReview(), val reviewReportType: List<Review3ReviewReportType> = emptyList(), val topicPrefix: String = "#", val user: Review3SingleFeedUser = Review3SingleFeedUser(), val replies: List<Review3Reply> = emptyList<Review3Reply>())
