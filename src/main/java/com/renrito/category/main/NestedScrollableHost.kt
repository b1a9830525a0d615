/*
 * Wraps one scrollable child that sits inside a ViewPager2 and decides, for each drag, whether
 * that pager or the child gets it. On ACTION_DOWN it claims the gesture by telling its parent not
 * to intercept. Once a move passes the touch slop, it lets the parent intercept if the drag runs
 * across the pager's axis or the child cannot scroll further that way. With an inner pager
 * attached, it also lets the parent intercept when the drag moves toward an enabled edge.
 * setViewPager2ForEdgeSwapping sets those edge flags from the inner pager's current page.
 */
package com.renrito.category.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue

class NestedScrollableHost : FrameLayout {
	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	private var touchSlop = 0
	private var downX = 0f
	private var downY = 0f
	
	private var viewPager : ViewPager2? = null
	
	// Whether a swipe past the right/left edge is handed over to the parent pager
	private var rightEdgeEnabled = false
	private var leftEdgeEnabled = true

	fun setEnableOnlyOne() {
		leftEdgeEnabled = true
		rightEdgeEnabled = true
	}
	
	fun setEnableLeftEdge() {
		leftEdgeEnabled = true
		rightEdgeEnabled = false
	}
	
	fun setEnableRightEdge() {
		leftEdgeEnabled = false
		rightEdgeEnabled = true
	}
	
	fun setNoneOfEdge() {
		leftEdgeEnabled = false
		rightEdgeEnabled = false
	}
	
	init {
		touchSlop = ViewConfiguration.get(context).scaledTouchSlop
	}

	/**
	 * direction is minus the sign of delta. For example, delta 20 gives -1, which asks the child
	 * whether it can scroll up. A horizontal orientation (0) always answers true.
	 */
	private fun canScrollInDirection(viewPagerOrientation: Int, delta: Float): Boolean {
		val direction = -Math.signum(delta).toInt()

		return when (viewPagerOrientation) {
			0 -> true
			1 -> {
				val child = if (childCount > 0) getChildAt(0) else null
				child?.canScrollVertically(direction) ?: false
			}
			else -> throw IllegalArgumentException()
		}
	}

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		
		// Walks up to the nearest ViewPager2 ancestor. Without one, the default behavior applies.
		var parent = parent as? View
		while(null != parent && parent !is ViewPager2) {
			parent = parent.parent as? View
		}
		if (null == parent) {
			return super.onInterceptTouchEvent(ev)
		}
		
		val parentViewPager = parent
		
		val viewPagerOrientation = parentViewPager.orientation
		// This only bails out for a vertical pager whose child cannot scroll either way, because
		// the horizontal case always returns true.
		if(canScrollInDirection(viewPagerOrientation, -1f).not() && canScrollInDirection(viewPagerOrientation, 1f).not()) {
			return super.onInterceptTouchEvent(ev)
		}
		
		if (ev.action == MotionEvent.ACTION_DOWN) {
			downX = ev.x
			downY = ev.y
			this.parent.requestDisallowInterceptTouchEvent(true)
		} else if (ev.action == MotionEvent.ACTION_MOVE) {
			val dx = ev.x - downX
			val dy = ev.y - downY
			val isVpHorizontal = viewPagerOrientation == ViewPager2.ORIENTATION_HORIZONTAL

			// The movement along the pager's axis is halved before the slop test. For example, dx
			// 30 and dy 10 on a horizontal pager give 15 and 10, and with a slop of 16 neither
			// passes, so nothing is decided yet.
			val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
			val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

			if (scaledDx > touchSlop || scaledDy > touchSlop) {
				if (isVpHorizontal == (scaledDy > scaledDx)) {
					this.parent.requestDisallowInterceptTouchEvent(false)
				} else {
					if (canScrollInDirection(viewPagerOrientation, if (isVpHorizontal) dx else dy)) {
						if (viewPager != null) {
							// A rightward drag (dx > 0) goes to the parent only if the left edge
							// is enabled, and a leftward drag only if the right edge is enabled.
							if ( (dx > 0f && leftEdgeEnabled) 
								|| (dx < 0f && rightEdgeEnabled)) {
								this.parent.requestDisallowInterceptTouchEvent(false)
							}
							else {
								this.parent.requestDisallowInterceptTouchEvent(true)
							}
						} else {
							this.parent.requestDisallowInterceptTouchEvent(true)
						}
					} else {
						this.parent.requestDisallowInterceptTouchEvent(false)
					}
				}
			}
		}

		return super.onInterceptTouchEvent(ev)
	}
	
	fun setViewPager2ForEdgeSwapping(viewPager2 : ViewPager2) {
		this.viewPager = viewPager2
		viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
			override fun onPageSelected(position: Int) {
				super.onPageSelected(position)
				
				// With one item, both edges are enabled. Otherwise the first page enables only the
				// left edge, the last page only the right, and middle pages none. For example,
				// with 3 items, position 2 enables the right edge.
				if (viewPager?.adapter != null && viewPager?.adapter?.itemCount == 1) {
					setEnableOnlyOne()
				}
				else if(position == 0) {
					setEnableLeftEdge()
				}
				else if(position == (viewPager?.adapter?.itemCount ?: 0)-1) {
					setEnableRightEdge()
				}
				else {
					setNoneOfEdge()
				}
			}
		})
	}
	
	
}
