/*
 * A WebView that passes vertical drags to a nested-scrolling parent. A touch down starts a
 * vertical nested scroll and clears canDragScroll. A move is offered to the parent only after the
 * WebView reports an over-scroll. The delta is offered before the WebView scrolls, and again as
 * unconsumed scroll once the WebView can't scroll that way. Up or cancel ends the nested scroll.
 */
package renrito.com.wondershoplib.tour

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.ViewCompat

open class NestedWebView : WebView, NestedScrollingChild {
    /**
     * Y of the previous touch event in view coordinates, truncated to an int.
     */
    private var lastTouchY = 0
    /**
     * Set by onOverScrolled and cleared on each ACTION_DOWN, so a gesture reaches the parent only
     * after the content hits an edge.
     */
    private var canDragScroll = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =
        android.R.attr.webViewStyle) : super(context, attrs, defStyleAttr)

    /**
     * These overrides only delegate to the base nested-scrolling implementation.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean = super.dispatchNestedFling(velocityX, velocityY, consumed)
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean = super.dispatchNestedPreFling(velocityX, velocityY)
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
            super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean =
            super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun hasNestedScrollingParent(): Boolean = super.hasNestedScrollingParent()
    override fun isNestedScrollingEnabled(): Boolean = super.isNestedScrollingEnabled()
    /**
     * Final so that a subclass cannot skip setting the flag that unlocks forwarding to the parent.
     */
    final override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        canDragScroll = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.y.toInt()
                canDragScroll = false; startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }

            MotionEvent.ACTION_CANCEL -> stopNestedScroll()
            MotionEvent.ACTION_UP -> stopNestedScroll()
            MotionEvent.ACTION_MOVE -> if (canDragScroll) {
                val eventY = event.y.toInt()
                // deltaY is positive when the finger moves up: lastTouchY 300 and eventY 280 give
                // 20, which scrolls the content down.
                var deltaY = lastTouchY - eventY
                lastTouchY = eventY
                // If the parent consumes any part of the delta, the event is consumed here and the
                // WebView does not scroll it.
                if (dispatchNestedPreScroll(0, deltaY, null, null)) {
                    return true
                } else {
                    // When the WebView can't scroll further in the delta's direction, the whole
                    // delta goes to the parent as unconsumed scroll.
                    if (!canScrollVertically(deltaY) && dispatchNestedScroll(0, 0, 0, deltaY, null)) return true
                }
            } else {
                // Tracking continues before forwarding starts, so the first forwarded delta is
                // measured from the latest position, not from the touch-down point.
                lastTouchY = event.y.toInt()
            }
        }; return super.onTouchEvent(event)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) = super.setNestedScrollingEnabled(enabled)
    override fun startNestedScroll(axes: Int): Boolean = super.startNestedScroll(axes)
    override fun stopNestedScroll() = super.stopNestedScroll()
}
