/*
 * Holds the data a profile screen is built from as one serializable value: display text, follower
 * and following counts, follow state, topics, recommended stores, badge info, reviews and the
 * user.
 */
package com.renrito.review3.common

import com.renrito.review3.channel.net.Review3Topic
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any key.
 * Under default settings, properties still equal to their defaults are left out when encoding.
 * isFollowing is the only var, so changing it in place also changes this instance's equals and
 * hashCode results.
 */
@Serializable
data class Review3ProfileData(
    val addLinkMessage: String = "",
    val addStoreMessage: String = "",
    val introduceMessage: String = "",
    val introductionLimitMessage: String = "",
    val introductionMessage: String = "",
    val nicknameMessage: String = "",
    val nicknamePossibleMessage: String = "",
    val websiteAndSocialMessage: String = "",
    val marketingChannelList: List<MarketingChannel> = listOf(),
    val marketingChannelType: List<MarketingChannelType> = listOf(),
    val recommendStoreList: List<Review3SearchStore> = listOf(),
    val badgeViewInfo: Review3BadgeViewInfo = Review3BadgeViewInfo(),
    val doFollowMessage: String = "팔로우 하기",
    val emptyReview: Review3EmptyReview = Review3EmptyReview(),
    val feedMessage: String = "",
    val feedTabMessage: String = "피드",
    val storeTabMessage: String = "스토어",
    val writeFeedMessage: String = "리뷰/피드 작성하기",
    val photoReviewOnlyMessage: String = "사진/동영상만 보기",
    val followerCount: Long = 0,
    val followerMessage: String = "팔로워",
    val followingCount: Long = 0,
    val followingMessage: String = "팔로잉",
    var isFollowing: Boolean = false,
    val photoReviewOnlyDefaultValue: Boolean = false,
    val isMine: Boolean = false,
    val topics: List<Review3Topic> = listOf(),
    val topicPrefix: String = "#",
    val requireNicknameMessage: String = "",
    val reviewReportType: List<Review3ReviewReportType> = listOf(),
    val reviews: Review3Reviews = Review3Reviews(),
    val user: Review3User = Review3User()
)
