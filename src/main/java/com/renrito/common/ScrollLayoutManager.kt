/*
 * A grid layout manager that scrolls to an item so it comes to rest at the start edge, shifted by
 * an extra pixel offset. checkSmoothScrollToPositionWithOffset reads the current visible range and
 * posts a ScrollRunnable to the RecyclerView only when the target lies outside it. The runnable
 * then runs after the current message on the UI thread. smoothScrollToPositionWithOffset builds a
 * new OffsetSmoothScroller on each call, which takes its direction from this manager.
 */
package com.renrito.common

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.util3.ScrollRunnable

class ScrollLayoutManager(
    val context: Context,
    spanCount: Int, orientation:
    Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    companion object {
        const val SCROLL_DELAY = 60.0f
    }

    fun checkSmoothScrollToPositionWithOffset(
        recyclerView: RecyclerView,
        targetItem: Int,
        offset: Int = 0,
        smoothScroll: Boolean = true
    ) {
        // With nothing laid out both calls return -1, so any non-negative target passes the smooth
        // check below.
        val firstVisibleItem = findFirstVisibleItemPosition()
        val lastVisibleItem = findLastVisibleItemPosition()
        if (smoothScroll) {
            // Inclusive bounds: with items 3..8 visible, targets 3 and 8 still post a scroll here.
            if (targetItem <= firstVisibleItem || targetItem >= lastVisibleItem) {
                recyclerView.post(
                    ScrollRunnable(
                        this,
                        targetItem,
                        offset,
                        0
                    )
                )
            }
        } else {
            // Exclusive bounds: only targets strictly outside the visible range post a scroll, and
            // the last argument is 1 instead of 0.
            if (targetItem < firstVisibleItem || targetItem > lastVisibleItem) {
                recyclerView.post(
                    ScrollRunnable(
                        this,
                        targetItem,
                        offset,
                        1
                    )
                )
            }
        }
    }

    fun smoothScrollToPositionWithOffset(position: Int, offset: Int = 0) {
        val scrollerHolder = SmoothScrollerHolder(
            context, this, offset
        )
        // The target has to be set before startSmoothScroll is called.
        scrollerHolder.smoothScroller.targetPosition = position
        startSmoothScroll(scrollerHolder.smoothScroller)
    }

    internal class SmoothScrollerHolder(
        context: Context,
        scrollLayoutManager: ScrollLayoutManager,
        offset: Int
    ) {
        class OffsetSmoothScroller(
            context: Context,
            private val layoutManager: ScrollLayoutManager,
            private val offset: Int
        ) : LinearSmoothScroller(context) {
            override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
                // Each pixel of offset moves the item's resting place by one pixel from the
                // snapped start edge.
                return super.calculateDyToMakeVisible(view, snapPreference) + offset
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel is 60 / densityDpi, so one inch takes 60 ms, e.g. 480 px
                // at 480 dpi.
                return SCROLL_DELAY / displayMetrics.densityDpi//millisec
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Delegates so the direction follows this manager's orientation and reverseLayout.
                return layoutManager.computeScrollVectorForPosition(targetPosition)
            }

            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }

            override fun getHorizontalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }

        val smoothScroller: RecyclerView.SmoothScroller =
            OffsetSmoothScroller(context, scrollLayoutManager, offset)
    }
}
