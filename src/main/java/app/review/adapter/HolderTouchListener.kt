/*
 * Routes touch events on a row's view to its view holder. Mode 0 starts a move of an SNS row when
 * the finger goes down. Any other mode hands every event to the holder's onDragTouch.
 */
package app.review.adapter

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HolderTouchListener(
    val holder: RecyclerView.ViewHolder,
    val mode: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                if(event.action == MotionEvent.ACTION_DOWN) {
                    (holder as SnsItemViewHolder).eventHandler.onMove()
                }

                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false
            }
            else -> {
                (holder as SearchStoreViewHolder).onDragTouch(event)
                return false
            }
        }
    }
}
