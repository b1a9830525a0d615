package com.renrito.review3.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 리뷰 3.0 공통 영역
 *
 * 리뷰 배지
 */

@Serializable
@Parcelize
data class Review3SortedBadge(
    val badgeName: String,
    val height: Int,
    val type: String,
    val uri: String,
    val width: Int
) : Parcelable
