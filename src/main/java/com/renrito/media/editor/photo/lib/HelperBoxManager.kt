package com.renrito.media.editor.photo.lib

import android.widget.RelativeLayout

/** Hides the selected sticker's helper box, or clears the whole sticker layer. */
class HelperBoxManager(private val boundView: RelativeLayout, private val selectionState: SelectionState) {

    fun clearHelperBox() {
        selectionState.currentSelectedView = null
    }

    fun clearAllViews() {
        selectionState.addedViews.forEach { boundView.removeView(it) }
        selectionState.addedViews.clear()
        selectionState.currentSelectedView = null
        selectionState.listener?.removeStickerView(0)
    }
}
