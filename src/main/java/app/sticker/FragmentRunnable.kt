/*
 * Defers a scroll of the editor fragment to a fixed filter index, so it can be posted as a
 * Runnable.
 */
package app.sticker

import com.renrito.media.editor.photo.WmpMediaPhotoEditorFragment

class FragmentRunnable(
    private val fragment: WmpMediaPhotoEditorFragment,
    private val index : Int
) : Runnable {
    override fun run() {
        fragment.scrollToFilterItem(index, true)
    }
}
