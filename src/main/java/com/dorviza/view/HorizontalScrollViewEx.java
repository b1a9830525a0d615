/*
 * Extends HorizontalScrollView to report the scroll position of its first child's edges to a
 * listener, to run fixed-duration smooth scrolls through the parent class's private OverScroller
 * obtained by reflection, and to keep an enclosing parent from taking over horizontal drags. Each
 * constructor calls initScroller after super, so the private field is already populated when it is
 * read. If the lookup fails, scroller stays null and smoothScrollX falls back to smoothScrollTo.
 * onScrollChanged reports nothing until a listener is set through setScrollStateListener.
 */
package com.dorviza.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

import com.renrito.common.ScreenInfo;

import java.lang.reflect.Field;

public class HorizontalScrollViewEx extends HorizontalScrollView {
    private Object scroller = null;

    // Grabs HorizontalScrollView's private OverScroller so scrolls can run with a fixed duration
    private void initScroller() {
        // OverScroller exists only from API 9, so below that the reflective lookup is skipped.
        if (Build.VERSION.SDK_INT < 9) {
            scroller = null;
            return;
        }
        // Walks up from the runtime class because getDeclaredField only sees fields declared on
        // that exact class, not inherited ones.
        Class cls = getClass();
        while (!cls.getName().equals("android.widget.HorizontalScrollView"))
            cls = cls.getSuperclass();
        try {
            Field scrollerField = cls.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            OverScroller scroller = (OverScroller) scrollerField.get(this);
            // A null or unreadable field leaves this.scroller null, which routes smoothScrollX to
            // the platform smooth scroll.
            if (scroller != null)
            {
                this.scroller = scroller;
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            scroller = null;
        }
    }

    public HorizontalScrollViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        initScroller();
    }

    public HorizontalScrollViewEx(Context context, AttributeSet attrs) {
        super(context,attrs);
        initScroller();
    }

    public HorizontalScrollViewEx(Context context) {
        super(context);
        initScroller();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if(scrollStateListener != null) {


            // An offset of 0 means the child's left edge is flush with the viewport.
            if(l == 0) {
                scrollStateListener.onAtLeft();
            } else {
                scrollStateListener.onNotAtLeft();
            }

            // Requires a child at index 0. calc_width is the largest offset, ignoring padding: a
            // 1000 px child in a 400 px view gives 600.
            View view = getChildAt(0);
            int calc_width = view.getWidth() - getWidth();

            if(l >= calc_width) {
                scrollStateListener.onAtRight();
            }

            // onLeaveRight fires only on the step from at-or-past the right edge to inside it,
            // e.g. oldl 600 to l 590 with calc_width 600.
            if(oldl >= calc_width && l < calc_width) {
                scrollStateListener.onLeaveRight();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// Before API 11 the layout width is forced to the ScreenInfo screen width before
    	// measuring.
    	if ( Build.VERSION.SDK_INT < 11 )
    	{
	        if ( getLayoutParams() != null )
	        {
	        	getLayoutParams().width = ScreenInfo.getInstance().getWidth();
	        }
    	}
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * dx is used as a target x, not a distance. The delta is clamped so the end lands in [0,
     * maxX]. Example: scrollX 100, dx 900, 1000 px child, 400 px content width gives maxX 600 and
     * a delta of 600 - 100 = 500, animated over 500 ms.
     */
    public final void smoothScrollX(int dx)
    {
        if ( Build.VERSION.SDK_INT >= 9 && scroller != null )
        {
        	int sx = getScrollX();
        	int dy = getScrollY();
        	int ox = dx - sx;

            // With no child, nothing scrolls.
            if ( getChildCount() != 0 )
            {
                int width = getWidth() - getPaddingRight() - getPaddingLeft();
                int right = getChildAt(0).getWidth();
                int maxX = Math.max(0, right - width);

                // Clamps the absolute target, then converts it back to a delta relative to the
                // current scroll x, as startScroll expects.
                ox = Math.max(0, Math.min(ox + sx, maxX)) - sx;

                ((OverScroller)scroller).startScroll(sx, dy, ox, 0, 500);

                // The redraw lets the scroll view's computeScroll step the OverScroller animation.
                invalidate();
            }
        }
        else
        {
        	smoothScrollTo(dx, 0);
        }
    }

    /**
     * Receiver of the edge events. While it is null, onScrollChanged skips every check.
     */
    private BaseViewHolder scrollStateListener;

    public void setScrollStateListener(BaseViewHolder scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Stops the parent from intercepting once a move arrives and releases it on up or cancel,
        // so the parent can handle later gestures. The event still goes through the normal
        // interception logic.
        if ( getParent() != null ) 
        {
	    	switch ( event.getAction() )
	    	{
	    	case MotionEvent.ACTION_UP:
	    	case MotionEvent.ACTION_CANCEL:
	    		getParent().requestDisallowInterceptTouchEvent(false);
	    		break;

	    	case MotionEvent.ACTION_MOVE:
	    		getParent().requestDisallowInterceptTouchEvent(true);
	    		break;
	    	}
        }
    	return super.onInterceptTouchEvent(event);
    }
}
