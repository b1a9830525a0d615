/*
 * Puts a built sticker view into the sticker layer and takes it out again. Each change keeps
 * SelectionState's list and selection in step with the layer and then reports the new count to the
 * listener.
 */
package com.renrito.media.editor.photo.lib

import android.widget.RelativeLayout

/** Adds stickers to the sticker layer and removes them, telling the listener the new count. */
class StickerContainer(private val boundView: RelativeLayout, private val selectionState: SelectionState) {

    /**
     * Does nothing until StickerView.buildView has set the root view. The sticker is centred in
     * the layer at its own size.
     */
    fun addView(stickerView: StickerView) {
        val root = stickerView.rootView ?: return
        boundView.addView(root, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
        selectionState.addedViews.add(root)
        // The count already includes the new sticker, so adding to a layer of 2 reports 3.
        selectionState.listener?.addStickerView(root, selectionState.addedViewsCount)
    }

    fun removeView(stickerView: StickerView) {
        val root = stickerView.rootView ?: return
        boundView.removeView(root)
        selectionState.addedViews.remove(root)
        // Clearing the selection runs SelectionState's setter, which hides the helper box of every
        // remaining sticker.
        if (selectionState.currentSelectedView == root) selectionState.currentSelectedView = null
        selectionState.listener?.removeStickerView(selectionState.addedViewsCount)
    }
}
