package com.renrito.media.picker.lib.previewcontainer

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** The picker's media grid; while not touchable (a video is being added) it takes no touches. */
class GalleryViewImpl(context: Context) : RecyclerView(context) {
    var isTouchable: Boolean = true
        private set

    fun setTouchable(touchable: Boolean) {
        isTouchable = touchable
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = !isTouchable || super.onInterceptTouchEvent(e)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean = if (isTouchable) super.onTouchEvent(e) else true
}
