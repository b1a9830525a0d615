package com.renrito.mypage.main.data

import kotlinx.serialization.Serializable

/**
 * Serializable pair of nullable strings, count and schType, defaulting to null.
 */
@Serializable
class DashBoard(
    var count : String? = null,
    var schType : String? = null
)
