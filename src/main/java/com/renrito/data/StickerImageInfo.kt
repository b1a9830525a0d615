package com.renrito.data

import kotlinx.serialization.Serializable

/**
 * 스티커에 보여지는 이미지 정보
 *
 * @property url 이미지 URL
 * @property width 이미지 width
 * @property height 이미지 height
 */
@Serializable
abstract class StickerImageInfo {
    /**
     * Abstract, so each concrete subclass must supply these three values.
     */
    abstract val url: String
    abstract val width: Int
    abstract val height: Int
}
