/*
 * Once a gallery animation ends, scrolls the fragment's gallery list so the item is in view:
 * position 0 scrolls to the top, and any other position scrolls down by the item view's top
 * offset.
 */
package com.renrito.media.picker

import androidx.recyclerview.widget.RecyclerView

import com.renrito.media.picker.lib.previewcontainer.InstagramGallery

class InstagramGalleryAnimationListener(
    private val position: Int,
    private val fragment: WmpMediaPickerFragment,
    private val holder: RecyclerView.ViewHolder?
) : InstagramGallery.AnimationListener {

    override fun onAnimationStart() {}

    override fun onAnimationEnd() {
        if (position == 0) {
            fragment.galleryView!!.smoothScrollToPosition(0)
        } else {
            // With no holder or item view, nothing scrolls.
            holder?.itemView?.let {
                fragment.galleryView!!.smoothScrollBy(0, it.top)
            }
        }
    }
}
