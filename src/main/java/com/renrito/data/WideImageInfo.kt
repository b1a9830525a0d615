/*
 * Specializes StickerImageInfo with an empty url and zero width and height, which only this class
 * may reassign.
 */
package com.renrito.data

import kotlinx.serialization.Serializable

@Serializable
class WideImageInfo : StickerImageInfo() {
    override val url: String = ""

    override var height: Int = 0
        private set

    override var width: Int = 0
        private set
}
