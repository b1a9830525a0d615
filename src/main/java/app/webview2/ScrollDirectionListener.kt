/*
 * Stops a RecyclerView's scroll when a drag starts mostly across the layout's only scroll axis. As
 * an item-touch listener it records where the active pointer went down and how far it moved before
 * dragging began. As a scroll listener it compares those deltas at the switch from idle to
 * dragging. It works only when registered as both, because without touch events both deltas stay 0
 * and no stop ever happens.
 */
package app.webview2

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE

/**
 * 스크롤 방향을 감지하는 RecyclerView.OnScrollListener
 */
class ScrollDirectionListener : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    private var scrollState = SCROLL_STATE_IDLE

    private var downX = 0
    private var downY = 0
    private var deltaX = 0
    private var deltaY = 0


    /**
     * -1 means no pointer is tracked yet; findPointerIndex then returns a negative index, so moves
     * are ignored.
     */
    private var activePointerId = -1

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        try{
        val action = e.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)

                // Adding 0.5 rounds non-negative coordinates to the nearest pixel, so 10.6 becomes
                // 11.
                downX = (e.x + 0.5f).toInt()
                downY = (e.y + 0.5f).toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(activePointerId)
                if (index < 0) {
                    return false
                }

                val x = (e.getX(index) + 0.5f).toInt()
                val y = (e.getY(index) + 0.5f).toInt()
                // The deltas freeze once dragging starts, so the check sees only the movement made
                // up to the drag start.
                if (scrollState != SCROLL_STATE_DRAGGING) {
                    deltaX = x - downX
                    deltaY = y - downY
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = e.actionIndex
                activePointerId = e.getPointerId(index)
                downX = (e.getX(index) + 0.5f).toInt()
                downY = (e.getY(index) + 0.5f).toInt()
            }
        }}catch (e:Exception){
        }

        // Never intercepts, so events always pass on to the RecyclerView.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        try{
        val oldState = scrollState
        scrollState = newState

        // Only a drag that starts from idle is checked, not one that resumes while the list is
        // settling.
        if (oldState == SCROLL_STATE_IDLE && newState == SCROLL_STATE_DRAGGING) {
            val layoutManager = recyclerView.layoutManager ?: return

            val canScrollHorizontally = layoutManager.canScrollHorizontally()
            val canScrollVertically = layoutManager.canScrollVertically()

            // Stop the scroll when the drag runs mostly across the layout's only scroll axis
            if (canScrollHorizontally != canScrollVertically) {
                // Example: a horizontal list with deltaX 5 and deltaY -20 stops, since 20 > 5.
                if (canScrollHorizontally && Math.abs(deltaY) > Math.abs(deltaX) ||
                    canScrollVertically && Math.abs(deltaX) > Math.abs(deltaY)
                ) {
                    recyclerView.stopScroll()
                }
            }
        }}catch (e:Exception){
        }
    }


}
