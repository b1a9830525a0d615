/*
 * Serializable per-status order counts with a call date; defaults let absent keys decode as an
 * empty string or zero.
 */
package com.renrito.widget.ordertype

import kotlinx.serialization.Serializable

@Serializable
class WidgetOrderCountData(
    val callDate: String = "",
    var confirmCount: Int = 0, // 발송대기
    var deliveryCompletedCount: Int = 0, // 구매확정 대기
    var deliveryCount: Int = 0, // 배송
    var depositWaitingCount: Int = 0, // 입금대기
    var newOrderCount: Int = 0, // 신규
)
