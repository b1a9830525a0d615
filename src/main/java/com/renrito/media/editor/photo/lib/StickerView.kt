/*
 * Builds one sticker's view tree: a frame holding the padded image and, over it, a tagged helper
 * box with a delete button in its top end corner. buildView must run before
 * StickerContainer.addView, because addView reads rootView and does nothing while it is null.
 * Touches on the frame go to the multi-touch listener. The delete button hands this sticker back
 * to the container for removal.
 */
package com.renrito.media.editor.photo.lib

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * One sticker on the photo: the image, and a helper box (frame with a delete button) shown while
 * it is selected. Touches go to the given MultiTouchListener.
 */
class StickerView(
    private val boundView: RelativeLayout,
    private val multiTouchListener: MultiTouchListener,
    private val selectionState: SelectionState,
    private val stickerContainer: StickerContainer
) {
    var rootView: View? = null
        private set

    fun buildView(sticker: Bitmap) {
        val context = boundView.context
        val density = context.resources.displayMetrics.density
        // 12 dp in pixels. At density 2 this is 24 px, so the image gets 24 px of padding on each
        // side and the delete button is 48 px square.
        val padding = (12 * density).toInt()
        val frame = FrameLayout(context)
        frame.addView(ImageView(context).apply {
            setImageBitmap(sticker)
            setPadding(padding, padding, padding, padding)
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        val helperBox = FrameLayout(context).apply {
            tag = TAG_HELPER_BOX
            // The stroke is 1.5 dp truncated to whole pixels: 4 px at density 3 and 1 px at
            // density 1.
            background = GradientDrawable().apply { setStroke((density * 1.5f).toInt(), Color.WHITE) }
            // Starts hidden. Only SelectionState's currentSelectedView setter makes it visible,
            // for the selected sticker.
            visibility = View.INVISIBLE
        }
        helperBox.addView(TextView(context).apply {
            text = "X"
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
            gravity = Gravity.CENTER
            setOnClickListener { stickerContainer.removeView(this@StickerView) }
        }, FrameLayout.LayoutParams(padding * 2, padding * 2, Gravity.TOP or Gravity.END))
        frame.addView(helperBox, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        frame.setOnTouchListener(multiTouchListener)
        rootView = frame
    }

    companion object {
        /**
         * SelectionState finds each sticker's helper box by this tag with findViewWithTag.
         */
        const val TAG_HELPER_BOX = "sticker_helper_box"
    }
}
