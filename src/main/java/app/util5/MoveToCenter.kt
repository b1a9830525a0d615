package app.util5

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls smoothly until the item at position sits in the middle of the list, moved on by offset
 * pixels; a list without a LinearLayoutManager does not move.
 */
fun RecyclerView.moveToCenterPosition(position: Int, offset: Int = 0) {
    val manager = layoutManager as? LinearLayoutManager ?: return
    val scroller = object : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
            (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2 + offset
    }
    scroller.targetPosition = position
    manager.startSmoothScroll(scroller)
}
