/*
 * Serializable wrapper for the order status response.
 */
package com.renrito.mypage.main.data

import kotlinx.serialization.Serializable

/**
 * 주문 현황
 */
@Serializable
class OrderStatusResData {
	/**
	 * Defaults to null, so a response without this key still decodes.
	 */
	var data: ResData? = null
}
