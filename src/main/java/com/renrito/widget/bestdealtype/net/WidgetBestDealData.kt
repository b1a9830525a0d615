package com.renrito.widget.bestdealtype.net

import com.renrito.data.NPLink
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so payloads missing keys still decode to empty strings or zero
 * prices.
 */
@Serializable
class WidgetBestDealData(
    val link: NPLink? = null,
    val mediumImgUrl: String = "", // 중 이미지
    val smallImgUrl: String = "", // 소 이미지
    val salePrice: Long = 0L, // 판매가
    val originPrice: Long = 0L, // 정가
    val discountType: String = "", // 할인 타입
    val discountPrice: Long = 0L, // 할인 금액
    val salePriceSuffix: String = "", // 판매가 구분 텍스트
)
