/*
 * Holds up to four optional sticker slots, read from the fields position1 to position4, and
 * reports whether any slot carries a sticker.
 */
package com.renrito.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class DealListSticker {
    @SerializedName("position1") var position1: StickerPosition? = null
    @SerializedName("position2") var position2: StickerPosition? = null
    @SerializedName("position3") var position3: StickerPosition? = null
    @SerializedName("position4") var position4: StickerPosition? = null

    /**
     * Null slots count as absent, and the first slot whose isExist() returns true ends the check,
     * so four null slots give false.
     */
    fun isExist() = position1?.isExist() == true
            || position2?.isExist() == true
            || position3?.isExist() == true
            || position4?.isExist() == true
}
