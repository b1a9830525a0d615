package com.renrito.mypage.main.data

import kotlinx.serialization.Serializable

/**
 * A missing app key decodes as null, not an empty list.
 */
@Serializable
class OrderDashboard(
    /**
     * 앱 주문 대시보드 항목 목록
     */
    var app: List<OrderDashboardApp>? = null
)
