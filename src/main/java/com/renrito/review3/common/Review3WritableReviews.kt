package com.renrito.review3.common

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * All parameters have defaults, so JSON fields that are missing keep false and an empty list.
 */
@Serializable
data class Review3WritableReviews(
    @SerializedName("isWritableReviewOver3") val isWritableReviewOver3: Boolean = false,    // 리뷰작성 가능 상품의 개수가 3이상인 경우에 true
    @SerializedName("writableReviewThumbnails") val writableReviewThumbnails: List<String> = listOf() // 리뷰작성 가능 상품의 썸네일 이미지 URL
)
