/*
 * A ViewPager that shows a looping adapter as if it held only its real pages. setCurrentItem maps
 * a logical index to a position far inside the adapter's range, and getCurrentItem reduces the
 * pager's position back modulo the real count. Touch handling logs and swallows exceptions
 * ViewPager throws, and horizontal scroll views inside pages get drags first.
 */
package com.renrito.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import adapter.BannerListAction;
import adapter.LoopPagerAdapter;
import log.Logger;
public class InfiniteViewPager extends ViewPager {
    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfiniteViewPager(Context context) {
        super(context);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setAdapter(PagerAdapter adapter, int initPageIndex) {
        setAdapter(adapter);
        // The adapter must be set first, because the index mapping reads its count.
        setCurrentItem(initPageIndex, false);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Example: a real count of 5 and item 2 give 2 % getCount() + 50000, which is 50002 when
        // the count exceeds 2; 50000 is a multiple of 5, so getCurrentItem maps it back to 2.
        // Other adapters get no offset, and an empty or missing adapter leaves item unchanged.
        int initialPage = 0;
        if (getAdapter() != null) {
            if (getAdapter().getCount() > 0) {
                // Offset into the looped range so the pager can scroll in both directions.
                if (getAdapter() instanceof LoopPagerAdapter) {
                    initialPage = ((LoopPagerAdapter) getAdapter()).getRealCount();
                    initialPage *= 10000;
                } else if (getAdapter() instanceof BannerListAction) {
                    initialPage = ((BannerListAction) getAdapter()).getRealCount();
                    initialPage *= 10000;
                }
                item = (item % getAdapter().getCount()) + initialPage;
            }
        }
        try {
            // Exceptions from the underlying call are logged and not rethrown.
            super.setCurrentItem(item, smoothScroll);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    @Override
    public int getCurrentItem() {
        int pos = super.getCurrentItem();
        // Adapters of neither loop type get the raw position.
        if (getAdapter() instanceof LoopPagerAdapter) {
            return pos % ((LoopPagerAdapter) getAdapter()).getRealCount();
        }
        if (getAdapter() instanceof BannerListAction) {
            return pos % ((BannerListAction) getAdapter()).getRealCount();
        }
        return super.getCurrentItem();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.printStackTrace(e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
            Logger.printStackTrace(e);
            return false;
        }
    }

    @Override
    protected final boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Any HorizontalScrollView reports that it can scroll, whatever the direction or its
        // scroll position, so the pager leaves horizontal drags over it to that view.
        if (v instanceof HorizontalScrollView) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
