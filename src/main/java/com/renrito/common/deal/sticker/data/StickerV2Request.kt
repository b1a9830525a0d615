/*
 * Request body that carries the sticker links under the key "links".
 */
package com.renrito.common.deal.sticker.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class StickerV2Request (
    @SerializedName("links")
    val links: List<StickerRequestLink>,
)
