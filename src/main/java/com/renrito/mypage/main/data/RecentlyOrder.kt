/*
 * Kotlinx-serializable model of a recent-orders section holding optional lists of DashBoard and
 * DealItem; each field defaults to null when absent.
 */
package com.renrito.mypage.main.data

import kotlinx.serialization.Serializable

@Serializable
class RecentlyOrder(
    var emptyMsg: String? = null,
    var title: String?=null,
    var subTitle: String? = null,
    var dashBoard: List<DashBoard>? = null,
    var products: List<DealItem>? = null
)
