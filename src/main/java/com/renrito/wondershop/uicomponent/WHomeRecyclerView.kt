/*
 * Lets horizontal drags inside the list reach its children. The down position is stored on
 * ACTION_DOWN. On each ACTION_MOVE, once the horizontal distance beats both the vertical distance
 * and touchSlop, interception is declined for that event. Example: dx 40px, dy 12px with a 30px
 * slop returns false. Everything else gets the default RecyclerView decision.
 */
package com.renrito.wondershop.uicomponent

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.renrito.util.extension.toPx

/**
 * 가로 방향 드래그는 가로채지 않고 자식 뷰에 전달함.
 */
class WHomeRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var touchDownX = 0f
    private var touchDownY = 0f

    /**
     * 10dp converted to pixels, so the threshold is the same physical distance on every screen
     * density.
     */
    private val touchSlop = 10.toPx()

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        if (e != null) {
            when (e.action) {
                MotionEvent.ACTION_MOVE -> {
                    val diffX = Math.abs(e.x - touchDownX)
                    val diffY = Math.abs(e.y - touchDownY)

                    // Each move is judged afresh from the down point, so this only declines
                    // interception for the current event.
                    if (diffX > diffY && diffX > touchSlop) {
                        return false
                    }
                }
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = e.x
                    touchDownY = e.y
                }
            }
        }

        return super.onInterceptTouchEvent(e)
    }
}
