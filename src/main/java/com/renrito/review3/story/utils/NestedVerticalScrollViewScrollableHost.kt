package com.renrito.review3.story.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ScrollView
import kotlin.math.abs
import kotlin.math.sign

/**
 * Wraps a single ScrollView child so a vertical drag stays with it while it can still scroll, and
 * otherwise lets an outer scrolling ancestor take the gesture.
 */
class NestedVerticalScrollViewScrollableHost : FrameLayout {
    private var downX = 0f
    private var downY = 0f
    private var scrollChangedObserver: ViewTreeObserver? = null

    constructor(context: Context) : super(context) {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Only a ScrollView as the first child counts; with any other child, or none, the host leaves
     * touch handling alone.
     */
    private val scrollView: ScrollView?
        get() = if (childCount > 0) {
            val child = getChildAt(0)

            if (child is ScrollView) {
                child
            } else {
                null
            }
        } else {
            null
        }

    /**
     * diff is a finger movement, so its sign is flipped: a downward drag (positive diff) checks
     * direction -1, toward the top of the content.
     */
    private fun canScrollChild(diff: Float): Boolean {
        val direction = -sign(diff).toInt()
        val child = if (childCount > 0) getChildAt(0) else null

        // With no child, nothing can scroll.
        return child?.canScrollVertically(direction) ?: false
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if(scrollView != null) {
            var tempScrollView: ScrollView? = scrollView
            val observer = tempScrollView?.viewTreeObserver
            if (observer != null && observer !== scrollChangedObserver) {
                scrollChangedObserver = observer
                observer.addOnScrollChangedListener(
                    ViewTreeObserver.OnScrollChangedListener {
                        // Reads the child's scroll position; the values are not used further.
                        val scrollY = scrollView?.scrollY ?: 0
                        if (scrollY > 0) {
                            scrollView?.getChildAt(0)?.bottom
                            scrollView?.height
                            scrollView?.scrollY
                        }
                    })
            }

            // A child whose content fits without scrolling either way gets no special handling.
            if (canScrollChild(-1f)||canScrollChild(1f)) {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Stored so each later MOVE is measured from where the touch started, not
                        // from the previous move.
                        downX = e.x
                        downY = e.y

                        // Initially, we don't need the parent to intercept the touch events. i.e. when the user touches
                        // the screen for the first time.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val diffX = e.x - downX
                        val diffY = e.y - downY

                        // Increasing this fraction will make it easier to trigger horizontal scrolling.
                        val threshold = 1.0f

                        // We check if the user is trying to scroll horizontally. If yes, we let the parent intercept
                        // the touch events.
                        if (abs(diffX) * threshold >= abs(diffY) * 0.5f) {
                            // With threshold 1.0, a drag counts as horizontal once |diffX| reaches
                            // half of |diffY|. For example, diffX=20 and diffY=40 already
                            // qualifies.
                            parent.parent.requestDisallowInterceptTouchEvent(false)

                            // If the child can still scroll in this direction, we keep the touch events for the
                            // child by not letting the parent intercept them. Otherwise, the parent may intercept them.
                        } else if ( canScrollChild(diffY))
                        {
                            // Allow child interaction over parent
                            parent.parent.requestDisallowInterceptTouchEvent(true)
                        } else if ( !canScrollChild(diffY))
                        {
                            // Allow parent interaction over child
                            parent.parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            parent.parent.requestDisallowInterceptTouchEvent(true)

                        }
                    }
                }
            }
        }
        // This host never consumes the gesture itself; it only changes whether ancestors may
        // intercept.
        return super.onInterceptTouchEvent(e)
    }
}
