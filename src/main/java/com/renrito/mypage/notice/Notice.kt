/*
 * Serializable data for one notice entry; every field is nullable and defaults to null, so absent
 * keys still decode.
 */
package com.renrito.mypage.notice

import com.renrito.data.NPLink
import kotlinx.serialization.Serializable

@Serializable
data class Notice(
    var num: Int? = null,

    var noticeNo: Int? = null,

    var kindNm: String? = null,

    var topYn: String? = null,

    var noticeTitle: String? = null,

    var regDt: String? = null,

    var link: NPLink? = null,
)
