package com.renrito.media.picker.lib.previewcontainer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import gallery.ExpandStateListener

/**
 * The picker's body: the preview on top and the media grid below. Scrolling the grid up folds the
 * preview away (down to [foldedHeight], the album bar); choosing a media opens it again.
 */
class InstagramGallery(
    context: Context,
    private val preview: View,
    private val galleryView: GalleryViewImpl?,
    private val foldedHeight: Int,
    private val expandStateListener: ExpandStateListener?
) : LinearLayout(context) {
    private var isExpanded = true

    /** True while the preview is folded away, so the grid is scrolled to the top of the screen. */
    val isScrollTop: Boolean
        get() = !isExpanded

    init {
        orientation = VERTICAL
        (preview.parent as? ViewGroup)?.removeView(preview)
        addView(preview, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        galleryView?.let {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0 && isExpanded) setExpanded(false)
                    else if (dy < 0 && !isExpanded && !recyclerView.canScrollVertically(-1)) setExpanded(true)
                }
            })
        }
    }

    fun expandPreview(afterExpanded: () -> Unit) {
        setExpanded(true)
        post { afterExpanded() }
    }

    private fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
        preview.layoutParams = preview.layoutParams.apply {
            height = if (expanded) ViewGroup.LayoutParams.WRAP_CONTENT else foldedHeight
        }
        expandStateListener?.onExpandState(expanded)
    }
}
