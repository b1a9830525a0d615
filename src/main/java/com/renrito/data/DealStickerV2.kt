/*
 * Serializable deal sticker data whose lists default to empty and whose linkType defaults to a
 * does-not-exist marker.
 */
package com.renrito.data

import kotlinx.serialization.Serializable

@Serializable
data class DealStickerV2(
    var labels: List<StickerDealLabel>? = emptyList(),
    val linkInfo: Long = -1L,
    val linkType: String = TYPE_STICKER_DOES_NOT_EXIST,
    val stickers: List<Sticker>? = emptyList()
) {

    /**
     * Declared in the body, so the data class's equals, hashCode, copy and toString ignore it.
     */
    var baseLocalTime: Long = 0L

    companion object {
        const val TYPE_STICKER_DOES_NOT_EXIST = "TYPE_STICKER_DOES_NOT_EXIST"
    }
}
