/*
 * Serializable single tab entry; kind and text default to null when absent.
 */
package com.renrito.mypage.notice

import kotlinx.serialization.Serializable

@Serializable
data class TabList(
    var kind: String? = null,
    var text: String? = null,
)
