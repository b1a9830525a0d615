package com.renrito.review3.common

import kotlinx.serialization.Serializable

/**
 * A missing status decodes as UNABLE_TO_WRITE, and missing numbers decode as null.
 */
@Serializable
data class Review3ReviewWriteableStateData(
    val orderOptNo: String? = null, // 옵션 번호
    val reviewSeq: String? = null, // 리뷰 번호
    val reviewStatusOrders: ReviewWriteableState = ReviewWriteableState.UNABLE_TO_WRITE, // 리뷰 작성 상태 정보
)
