/*
 * Turns a tap on the pinned sticky header into a header click, reacting only to ACTION_DOWN inside
 * the header's band.
 */
package app.storepick

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class HeaderTouchListener internal constructor(
    private val decoration: StickyHeaderDecoration,
    private val headerClickListener: (Int) -> Unit,
) : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
        return when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                val carHeader = decoration.currentHeader
                val holder = carHeader?.second
                val bottom = if (carHeader != null && holder != null) holder.itemView.bottom else 0
                val top = recyclerView.paddingTop
                // The band runs from paddingTop to paddingTop plus the header's bottom. With
                // paddingTop 16 and a 48 px header, y from 16 to 64 hits. Returning true takes the
                // gesture away from the rows below.
                if (motionEvent.y >= top && motionEvent.y <= top + bottom) {
                    decoration.currentHeader?.let {
                        headerClickListener(it.first)
                    }
                    return true
                }
                return false
            }
            else -> false
        }
    }

}
