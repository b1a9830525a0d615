/*
 * Holds one review as a flat immutable record: product, option, author, text, date, media,
 * satisfaction, helpful count and viewer-specific flags.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization rejects input missing any key, including the
 * nested badge and link-share objects.
 */
@Serializable
data class Review3CategoryReview(
    val badge: Review3Badge,
    val helpfulCount: Int,
    val isAdult: Boolean,
    val isBlind: Boolean,
    val isHelpful: Boolean,
    val isMine: Boolean,
    val isReported: Boolean,
    val isWishlist: Boolean,
    val isWithdraw: Boolean,
    val linkShareReview: Review3LinkShareReview,
    val mId: String,
    val optionName: String,
    val productName: String,
    val productNo: Int,
    val profileImageUri: String,
    val reviewContent: String,
    val reviewDate: String,
    val reviewImages: List<Review3ReviewMedia>,
    val reviewSeq: Long,
    val satisfaction: Int,
    val thumbnailUri: String,
    val userName: String,
)
