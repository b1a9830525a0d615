/*
 * Serializable wrapper whose optional Data payload defaults to null when absent.
 */
package com.renrito.mypage.notice

import kotlinx.serialization.Serializable

@Serializable
data class NoticeData(
    var data: Data? = null
)
