package com.renrito.webview.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.webkit.WebView
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.renrito.webview.WebActivityViewModel
import kotlin.math.abs

/**
 * WebView that acts as a nested-scrolling child, so a parent can take part of each vertical scroll
 * and fling. All NestedScrollingChild3 calls go to childHelper. The custom touch handling runs
 * only when the activity ViewModel reports isAppBarLayout.
 */
open class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr), NestedScrollingChild3 {
    private val childHelper by lazy { NestedScrollingChildHelper(this) }
    // methods to delegate: hasNestedScrollingParent, isNestedScrollingEnabled, startNestedScroll, stopNestedScroll
    override fun setNestedScrollingEnabled(enabled: Boolean) = childHelper.setNestedScrollingEnabled(enabled)
    override fun isNestedScrollingEnabled() = childHelper.isNestedScrollingEnabled
    override fun hasNestedScrollingParent() = childHelper.hasNestedScrollingParent()
    override fun hasNestedScrollingParent(type: Int) = childHelper.hasNestedScrollingParent(type)
    override fun startNestedScroll(axes: Int) = childHelper.startNestedScroll(axes)
    override fun startNestedScroll(axes: Int, type: Int) = childHelper.startNestedScroll(axes, type)
    override fun stopNestedScroll() = childHelper.stopNestedScroll()
    override fun stopNestedScroll(type: Int) = childHelper.stopNestedScroll(type)
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?) =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int) =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?) =
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int) =
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int, consumed: IntArray) =
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed)
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) = childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) = childHelper.dispatchNestedPreFling(velocityX, velocityY)

    private val scroller: OverScroller
    private var velocityTracker: VelocityTracker? = null

    /**
     * Reused on every move to avoid allocating. Index 1 holds the vertical value.
     */
    private val scrollConsumed = IntArray(2)
    private val scrollOffsetInWindow = IntArray(2)

    private var lastTouchY = 0
    private var lastFlingY = 0
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int

    // activity-scoped ViewModel; stays null when the context is not a FragmentActivity
    private var webActivityViewModel: WebActivityViewModel? = null

    init {
        // enables nested scrolling on the WebView
        isNestedScrollingEnabled = true
        // initialize OverScroller for flinging
        scroller = OverScroller(getContext())
        // cache values for determining when to fling
        val configuration: ViewConfiguration = ViewConfiguration.get(getContext())
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity

        // On failure, or when the context is not a FragmentActivity, the model stays null and
        // onTouchEvent falls back to plain WebView handling.
        try {
            webActivityViewModel = (getContext() as? FragmentActivity)?.let {
                ViewModelProvider(it).get(WebActivityViewModel::class.java)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Drives a fling started in onTouchEvent. Each frame reports the y change since the previous
     * frame to the parent as a non-touch nested scroll.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            val x = scroller.currX
            // get the current y position of the fling
            val y = scroller.currY

            // determine the amount scrolled (in pixels) since
            // this method was last called (or since the fling
            // was started)
            val dy = y - lastFlingY

            // Frames with dy 0 skip the dispatch but still advance lastFlingY.
            if (dy != 0) {
                val oldY = scrollY
                val dyConsumed: Int
                val dyUnconsumed: Int

                // Example: scrollY 30 and dy -50 give yAfter -20, so -30 is consumed and -20 goes
                // to the parent. At scrollY 0, any dy in either direction goes to the parent.
                if (oldY == 0) {
                    // already at the top: the whole delta goes to the parent
                    dyConsumed = 0
                    dyUnconsumed = dy
                } else {
                    val yAfter = oldY + dy
                    if (yAfter < 0) {
                        // scrolling past the top: the WebView takes what is left above it
                        dyConsumed = -oldY
                        dyUnconsumed = yAfter
                    } else {
                        dyConsumed = dy
                        dyUnconsumed = 0
                    }
                }

                dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, null, ViewCompat.TYPE_NON_TOUCH)
            }

            // schedule to keep processing the animation
            lastFlingY = y
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            // Once the fling is finished or aborted, the non-touch nested scroll is ended and
            // lastFlingY reset.
            if (hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH))
                stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)

            lastFlingY = 0
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without an app-bar layout, the event goes straight to the WebView and touch dispatches
        // no nested scrolling.
        if (webActivityViewModel?.isAppBarLayout != true) {
            return super.onTouchEvent(event)
        }

        // initialize VelocityTracker
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        // Offsets are applied to this copy, so the caller's event stays unchanged.
        val rotatedEvent = MotionEvent.obtain(event)
        val action = event.action
        val scroller = scroller

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Screen coordinates keep the delta correct while the parent moves this view.
                lastTouchY = event.rawY.toInt()

                // start NestedScroll
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)

                // calling this so that the WebView's scroller is in sync
                velocityTracker!!.addMovement(rotatedEvent)
                scroller.computeScrollOffset()

                // A touch down stops a running fling, and the next computeScroll then ends its
                // non-touch nested scroll.
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val y = event.rawY.toInt()
                // Positive when the finger moves up. Example: last 500 and now 480 give 20.
                val deltaY = lastTouchY - y
                // NestedPreScroll
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffsetInWindow)) {
                    // Shifts the copy back by what the parent took, so the WebView scrolls only
                    // the rest.
                    rotatedEvent.offsetLocation(0f, scrollConsumed[1].toFloat())
                }

                // NestedScroll
                lastTouchY = y
                var oldY = scrollY

                // if we're already at the top, the whole delta is left
                // unconsumed for the nested scroll parents
                var dyUnconsumed: Int

                // At the top, all of deltaY is offered to the parent as unconsumed.
                if (oldY == 0) {
                    dyUnconsumed = deltaY
                } else {
                    // we're not at the top, so let the WebView scroll
                    // ourselves, but then determine how much we scrolled
                    // and offset the touch‘s location so that nested scroll
                    // listeners still receive the unconsumed deltas
                    val yAfter = oldY + deltaY

                    // Example: scrollY 10 and deltaY -25 give yAfter -15. The event is moved 15 px
                    // so the WebView scrolls only the 10 px to the top, and the parent gets
                    // consumed -10 and unconsumed -15.
                    if (yAfter < 0) {
                        dyUnconsumed = yAfter
                        rotatedEvent.offsetLocation(0f, -dyUnconsumed.toFloat())
                    } else {
                        dyUnconsumed = 0
                    }
                }

                velocityTracker!!.addMovement(rotatedEvent)

                // The WebView handles the shifted copy first. The nested scroll is dispatched
                // after it, with the split worked out above.
                val superHandledEvent = super.onTouchEvent(rotatedEvent)

                // dispatch the actual nested scroll
                dispatchNestedScroll(0, deltaY - dyUnconsumed, 0, dyUnconsumed, scrollOffsetInWindow)

                // Only ACTION_MOVE returns here. Every other action ends at the call at the
                // bottom.
                rotatedEvent.recycle()
                return superHandledEvent
            }
            // stopNestedScroll below ends only the touch-type scroll. A fling started here keeps
            // its non-touch scroll until computeScroll sees the scroller finish.
            MotionEvent.ACTION_UP -> {
                // check if fling velocity threshold was passed
                velocityTracker!!.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val velocityY = velocityTracker!!.yVelocity.toInt()
                if (abs(velocityY) > minFlingVelocity) {

                    // start a non-touch nested scroll and the fling
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
                    // Velocity is negated because a finger moving up has a negative yVelocity
                    // while scrollY grows. x is pinned to 0, y is unbounded, and there is no
                    // overscroll.
                    scroller.fling(scrollX, scrollY, 0, -velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0)
                    // Matches the fling's start, so the first computeScroll delta counts from
                    // there.
                    lastFlingY = scrollY
                    ViewCompat.postInvalidateOnAnimation(this)
                }

                // end NestedScroll
                stopNestedScroll()

                // recycle VelocityTracker
                velocityTracker?.let {
                    it.recycle()
                    velocityTracker = null
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // end NestedScroll
                stopNestedScroll()

                // recycle VelocityTracker
                velocityTracker?.let {
                    it.recycle()
                    velocityTracker = null
                }
            }
        }

        val handled = super.onTouchEvent(rotatedEvent)
        rotatedEvent.recycle()
        return handled
    }
}
