package com.renrito.network.api.data.wpick

/**
 * 위픽 > 프로모션 배너
 */
data class WPickPromotionBanner(
    val data: ArrayList<Any>
) : WPickBaseType()
