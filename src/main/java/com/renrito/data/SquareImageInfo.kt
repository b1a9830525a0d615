/*
 * StickerImageInfo subclass whose url starts empty and whose size starts at zero; outside code
 * cannot set the size.
 */
package com.renrito.data

import kotlinx.serialization.Serializable

@Serializable
class SquareImageInfo : StickerImageInfo() {
    override val url: String = ""
    override var height: Int = 0
        private set
    override var width: Int = 0
        private set
}
