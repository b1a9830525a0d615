/*
 * Extends HorizontalScrollView with a smooth scroll whose duration the caller chooses. It also
 * lets a parent take over mostly vertical drags, and it fires callbacks for reaching or leaving
 * either end and for every horizontal scroll change. The custom duration needs the superclass's
 * private mScroller, which initScroller reads by reflection during construction. When that lookup
 * yields nothing, customSmoothScrollTo uses the platform smoothScrollTo with its default duration
 * instead.
 */
package com.renrito.gnb.selector.scroll;

import log.Logger;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class HorizontalScrollViewEx extends HorizontalScrollView {

    /**
     * Touch-down coordinates, saved on ACTION_DOWN and compared on each ACTION_MOVE.
     */
    private float downX = 0f;
    private float downY = 0f;
    private ScrollStateListener scrollStateListener;
    private ScrollChangeListener scrollChangeListener;
    private OverScroller scroller;

    public interface ScrollStateListener {
        void onScrollMostLeft();

        void onScrollFromMostLeft();

        void onScrollMostRight();

        void onScrollFromMostRight();
    }

    public interface ScrollChangeListener {
        void onScrollChange(int scrollX);
    }

    public HorizontalScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public HorizontalScrollViewEx(Context context) {
        super(context);
        initScroller();
    }

    public HorizontalScrollViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    /**
     * Walks up from the runtime class to the first superclass assignable to HorizontalScrollView
     * and reads mScroller there. The loop stops after that class whether or not the read
     * succeeded.
     */
    private void initScroller() {
        Class<?> supClass = getClass();
        while ((supClass = supClass.getSuperclass()) != null) {
            if (HorizontalScrollView.class.isAssignableFrom(supClass)) {
                try {
                    Field f = supClass.getDeclaredField("mScroller");
                    f.setAccessible(true);
                    OverScroller scroller = (OverScroller) f.get(this);
                    if (scroller != null) {
                        this.scroller = scroller;
                    }
                } catch (Exception e) {
                    scroller = null;
                    Logger.printStackTrace(e);
                }
                break;
            }
        }
    }

    /**
     * Like {@link android.view.View#scrollBy}, but scroll smoothly instead of immediately.
     *
     * @param dx       the number of pixels to scroll by on the X axis
     * @param duration the number of milliseconds for the scroll to take
     */
    public void customSmoothScrollBy(int dx, int duration) {
        if (getChildCount() == 0) {
            // Nothing to do.
            return;
        }

        // Clamps the target into 0..maxX. With a 400 px visible width and a 1000 px child, maxX is
        // 600, so from scrollX 500 a request of dx 300 becomes 100.
        int width = getWidth() - getPaddingRight() - getPaddingLeft();
        int right = getChildAt(0).getWidth();
        int maxX = Math.max(0, right - width);
        int scrollX = getScrollX();
        dx = Math.max(0, Math.min(scrollX + dx, maxX)) - scrollX;
        // invalidate() schedules a redraw, during which HorizontalScrollView's computeScroll steps
        // the position along mScroller.
        scroller.startScroll(scrollX, getScrollY(), dx, 0, duration);
        invalidate();
    }

    /**
     * The y argument is used only on the fallback path; the custom path scrolls horizontally only.
     */
    public void customSmoothScrollTo(int x, int y, int duration) {
        if (scroller != null) {
            customSmoothScrollBy(x - getScrollX(), duration);
        } else {
            smoothScrollTo(x, y);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float diffX = Math.abs(downX - ev.getX());
                    float diffY = Math.abs(downY - ev.getY());

                    // A move of more than 30 px vertically and under 30 px horizontally (for
                    // example 40 px down and 10 px across) lets the parent intercept. Any other
                    // move stops the parent from intercepting.
                    if (diffY > 30.0f && diffX < 30.0f) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting or cancelling the gesture gives the parent back its right to
                    // intercept.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    final protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollStateListener != null) {
            if (l == 0) {
                scrollStateListener.onScrollMostLeft();
            } else {
                scrollStateListener.onScrollFromMostLeft();
            }

            // Scroll offset at the right end: a 1200 px child in a 400 px view gives 800, so any l
            // of 800 or more reports most-right.
            int compareValue = getChildAt(0).getWidth() - getWidth();
            if (l >= compareValue) {
                scrollStateListener.onScrollMostRight();
            }

            // Leaving the right end is reported only on the scroll change that crosses below
            // compareValue, not on every later scroll.
            if (oldl >= compareValue && l < compareValue) {
                scrollStateListener.onScrollFromMostRight();
            }
        }

        if(scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(l);
        }
    }

    public void setScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    public void setScrollStateListener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }
}
