package com.renrito.media.editor.photo.lib

import android.view.View
import app.sticker.StickerListener

/**
 * Shared by the sticker layer's parts: the stickers added, the one selected (only it shows its
 * helper box) and the listener told of each add and removal.
 */
class SelectionState {
    internal val addedViews = mutableListOf<View>()
    internal var listener: StickerListener? = null

    val addedViewsCount: Int get() = addedViews.size

    var currentSelectedView: View? = null
        set(value) {
            field = value
            addedViews.forEach { view ->
                view.findViewWithTag<View>(StickerView.TAG_HELPER_BOX)?.visibility =
                    if (view == value) View.VISIBLE else View.INVISIBLE
            }
        }

    fun setOnPhotoStickerEditorListener(listener: StickerListener) {
        this.listener = listener
    }
}
