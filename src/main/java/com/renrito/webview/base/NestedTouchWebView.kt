/*
 * Coordinates a nested-scrolling WebView with an enclosing SwipeRefreshLayout that a
 * ScrollParentTracker finds when the view is attached. When a touch is intercepted, the view calls
 * the tracker's requestDisallowTouchEvent with true and disables swipe-refresh. When the content
 * overscrolls, it calls it with false and enables swipe-refresh again. The view only toggles
 * swipe-refresh when the view model's swipe flag is set. A subclass must call setViewModel,
 * because with no view model the flag reads false and the layout is never toggled.
 */
package com.renrito.webview.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import web.contract.ScrollParentTracker
import app.web.fragment.WebViewModel

/**
 * 터치 이벤트 관리용
 *
 */
open class NestedTouchWebView : NestedScrollWebView {

    private val touchHelper: ScrollParentTracker = ScrollParentTracker()
    private var viewModel: WebViewModel? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * SwipeRefresh 제어 여부
     */
    private fun isSwipeEnabled(): Boolean {
        // A null view model, or a null observable on it, counts as disabled.
        return viewModel?.swipeEnabledObservable?.get() ?: false
    }

    protected fun setViewModel(viewModel: WebViewModel?) {
        this.viewModel = viewModel
    }

    /**
     * Marked final so that subclasses cannot skip finding the swipe layout or turning on nested
     * scrolling.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        touchHelper.onAttachedToWindow(this)
        // The layout is cached from the tracker after attaching, so before that the toggles below
        // do nothing.
        swipeRefreshLayout = touchHelper.swipeRefreshLayout
        isNestedScrollingEnabled = true
    }

    final override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // Overscroll means the content reached an edge, so the parents may take the gesture again,
        // for example a pull-to-refresh at the top.
        touchHelper.requestDisallowTouchEvent(false)
        if (isSwipeEnabled()) {
            swipeRefreshLayout?.isEnabled = true
        }
        return super.overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScrollX,
            maxOverScrollY,
            isTouchEvent
        )
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        touchHelper.requestDisallowTouchEvent(true)
        if (isSwipeEnabled()) {
            if (isSwipeEnabled()) {
                swipeRefreshLayout?.isEnabled = false //터치 중에는 스와이프 불가능으로 처리
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
