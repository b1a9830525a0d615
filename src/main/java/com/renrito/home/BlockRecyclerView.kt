/*
 * A RecyclerView that keeps its gestures away from the nearest InfiniteViewPager above it. On each
 * touch event it either intercepts or handles, it finds that pager and calls
 * requestDisallowInterceptTouchEvent(true) on it. The pager is looked up lazily and cached in
 * mParent.
 */
package com.renrito.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import com.renrito.pager.InfiniteViewPager

class BlockRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    // Walks up the view tree until the enclosing InfiniteViewPager is found.
    private fun resolveParentPager() {
        // Once mParent holds a pager, the walk is skipped. If no ancestor is a pager, mParent ends
        // as null and the walk repeats on every event.
        if (mParent !is InfiniteViewPager) {
            mParent = parent
            while (mParent != null && mParent !is InfiniteViewPager) {
                mParent = mParent!!.parent
            }
        }
    }

    /**
     * Both the intercept path and the touch path send the request. The list may see an event
     * through either one, and ViewGroup clears the disallow flag at each new ACTION_DOWN.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        resolveParentPager()
        if (mParent is InfiniteViewPager) {
            (mParent as InfiniteViewPager).requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        resolveParentPager()
        if (mParent is InfiniteViewPager) {
            (mParent as InfiniteViewPager).requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(e)
    }

    /**
     * This is the pager cache used by resolveParentPager. Any value that is not an
     * InfiniteViewPager is replaced on the next lookup.
     */
    var mParent: ViewParent? = null
}
