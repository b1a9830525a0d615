/*
 * Holds a user's profile data as one value that kotlinx.serialization can encode and Android can
 * pass between components as a Parcelable.
 */
package com.renrito.review3.common

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a no-argument instance works and fields missing from input
 * decode to those defaults; the var fields can be changed in place, and only introduction may be
 * null.
 */
@Serializable
@Parcelize
data class Review3User(
    val badge: Review3Badge = Review3Badge(),
    val editProfileMessage: String = "프로필 설정",
    val helpfulCount: Long = 0,
    val helpfulMessage: String = "좋아요",
    val linkShareProfile: Review3LinkShareReview = Review3LinkShareReview(),
    val mId: String = "",
    val myRankingMessage: String = "내 랭킹",
    var profileAccessible: Boolean = true,
    var profileImageUri: String = "",
    val reviewMessage: String = "리뷰",
    var userName: String = "",
    val userRanking: String = "",
    var isBanned: Boolean = false,
    val introduction: String? = "",
    var isUserReported: Boolean = false
) : Parcelable
