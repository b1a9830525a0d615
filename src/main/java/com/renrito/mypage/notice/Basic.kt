/*
 * Serializable pair of optional kind and text strings, both null when absent.
 */
package com.renrito.mypage.notice

import kotlinx.serialization.Serializable

@Serializable
data class Basic (
    var kind: String? = null,
    var text: String? = null
)
