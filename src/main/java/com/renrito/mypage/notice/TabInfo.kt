/*
 * Serializable tab section of the notice response; both fields are optional.
 */
package com.renrito.mypage.notice

import kotlinx.serialization.Serializable

@Serializable
data class TabInfo(
    var basic: Basic? = null,
    var tabList: List<TabList>? = null,
)
