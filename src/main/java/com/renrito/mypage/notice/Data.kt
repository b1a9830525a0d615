/*
 * Serializable holder for tab info, notices and paging, each null when absent.
 */
package com.renrito.mypage.notice

import kotlinx.serialization.Serializable

@Serializable
data class Data (
    var tabInfo: TabInfo? = null,
    var list: List<Notice>? = null,
    var paging: Paging? = null
)
