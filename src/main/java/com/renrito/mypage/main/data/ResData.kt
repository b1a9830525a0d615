package com.renrito.mypage.main.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 리스트 조회
 */
@Serializable
class ResData(
    /**
     * 대시보드
     */
    @SerialName("dashboard")
    var dashboard: OrderDashboard? = null,

    /**
     * 구매리스트
     */
    @SerialName("purchaseList")
    var purchaseList : List<PurchaseList>? = null
)
