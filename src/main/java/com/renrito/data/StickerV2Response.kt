/*
 * Holds the reply's errors and data; data starts as an empty object, not null.
 */
package com.renrito.data

import kotlinx.serialization.Serializable

@Serializable
class StickerV2Response {
    var errors: ArrayList<Errors>? = null
    var data: DealStickerV2ResponseData? = DealStickerV2ResponseData()
}
