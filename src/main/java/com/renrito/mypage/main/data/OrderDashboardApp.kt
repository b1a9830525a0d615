package com.renrito.mypage.main.data

import kotlinx.serialization.Serializable

/**
 * count arrives as text; parse it before any arithmetic.
 */
@Serializable
class OrderDashboardApp(
    /**
     * 조회 필터 갯수
     */
    var count: String? = null,
    /**
     * 조회 필터 분류값
     */
    var schType: String? = null
)
