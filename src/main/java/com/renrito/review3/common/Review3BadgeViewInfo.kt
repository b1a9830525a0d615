/*
 * Serializable holder whose one field parseScript reads by badge name.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class Review3BadgeViewInfo(
    val userRankingBadge: String = "",
)
