/*
 * Horizontal scroll container that keeps a sideways swipe from being taken over by its parent,
 * such as a RecyclerView, by toggling the parent's disallow-intercept flag through each touch
 * gesture.
 */
package com.renrito.review3.channel.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * Horizontal Scrolling 가능한 Widget(Compose 포함)이 Recycler View 등에서 각각 Swipe (Scrolling) 동작 가능하게 수정한 Class
 */
class TopicScrollViewHost(context: Context, attrs: AttributeSet): HorizontalScrollView(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Runs the flag handling even for events headed to child views, so a drag begun on a child
        // still locks the parent.
        onTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        ev.action
        if (ev.action == MotionEvent.ACTION_DOWN) {
            requestDisallowInterceptTouchEvent(false)
            parent.requestDisallowInterceptTouchEvent(false)
        } else if (ev.action == MotionEvent.ACTION_MOVE && parent != null) {
            // Once the finger moves, the parent stops intercepting until up or cancel.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            if (parent != null) {
                requestDisallowInterceptTouchEvent(false)
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(ev)
    }
}
