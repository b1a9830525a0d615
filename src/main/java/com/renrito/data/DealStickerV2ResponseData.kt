/*
 * Serializable response holding DealStickerV2 entries and a server time, each defaulting when
 * absent.
 */
package com.renrito.data

import kotlinx.serialization.Serializable

@Serializable
data class DealStickerV2ResponseData(
    val list: List<DealStickerV2> = emptyList(),
    val serverTime: Long = 0L
)
