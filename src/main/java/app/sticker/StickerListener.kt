/*
 * Receives callbacks when sticker views are added or removed, each tagged with an Int mode.
 */
package app.sticker

import android.view.View

interface StickerListener {
    fun addStickerView(stickerView: View, currentMode: Int)
    fun removeStickerView(currentMode: Int)
}
