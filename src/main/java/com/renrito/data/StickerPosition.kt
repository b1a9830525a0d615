package com.renrito.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class StickerPosition {

    @SerializedName("stickerNm")
    var stickerNm: String? = null

    // 이 스티커의정사각형 이미지 url
    @SerializedName("squareImgUrl")
    var squareImgUrl: String? = null

    // 이 스티커의 가로로 긴 이미지 url
    @SerializedName("wideImgUrl")
    var wideImgUrl: String? = null

    /**
     * True when at least one image URL is non-null and non-empty; the name alone never counts.
     */
    fun isExist(): Boolean {
        return squareImgUrl.isNullOrEmpty().not() || wideImgUrl.isNullOrEmpty().not()
    }
}
