/*
 * Extends the support ViewPager with timed auto-scroll, a replaced scroller, and touch handling
 * that keeps enclosing scrolling parents from taking horizontal swipes. Auto-scroll runs through a
 * single AutoScrollTask posted 3 seconds ahead. It stops while a finger is down or the view is off
 * the window, and restarts on release or reattach if autoScrollEnabled is set. Both touch handlers
 * record the down point and, during a move, return the gesture to parent lists or scroll views
 * once it turns out to be vertical. Exceptions from the base pager in touch handling and
 * setCurrentItem are swallowed.
 */
package com.renrito.view.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.renrito.fluidlist.layout.FluidListLayout;
import com.renrito.fluidlist.layout.FluidRecyclerLayout;
import com.renrito.today.Act_Detail_Network;

import java.lang.reflect.Field;

/**
 * @brief overlay형태의 slide view  위젯 재정의
 *
 */
public class WMViewPager extends ViewPager {
    /**
     * Whether auto-scroll should run; the task below only exists while a scroll is pending.
     */
    boolean autoScrollEnabled;
    /**
     * The pending task, or null; a non-null value stops startAutoScroll from posting a second one.
     */
    AutoScrollTask autoScrollTask;

    /**
     * When true, any move hands the gesture back to the parents, whatever its direction.
     */
    private boolean singlePage = false;
    private float downX;
    private float downY;
    private boolean isDragging;

    public WMViewPager(Context context) {
        super(context);

        replaceScroller();
    }

    public WMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        replaceScroller();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        stopAutoScroll();
    }
    
    /**
     * @brief 스크롤뷰안에 포함된 경우 부모의 터치 intercept를 제어하고 터치 중에는 자동스크롤을 멈춤
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = false;
        
        try {
            switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                requestParentDisallowIntercept(this, true);
                stopAutoScroll();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                startAutoScroll();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float diffX = Math.abs(downX - ev.getX());
                float diffY = Math.abs(downY - ev.getY());
                // A move counts as vertical once it goes more than 30 px up or down while staying
                // under 30 px sideways; e.g. dx 10 and dy 45 releases the parents, while dx 40 and
                // dy 45 does not. This happens at most once per gesture.
                if (!isDragging && (diffY > 30 && diffX < 30 || singlePage)) {
                    isDragging = true;
                    requestParentDisallowIntercept(this, false);
                }
                stopAutoScroll();
                break;
            }
            }

            // Parent intercept state is updated first; the base class still decides whether the
            // pager takes the gesture.
            flag = super.onInterceptTouchEvent(ev);
            
        } catch (Exception e) { }
        
        return flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = false;
        
        try {
            
            // Act_Detail_Network 클래스를 불러오지 못하는 경우는 무시함
            try {
                if ( getContext() instanceof Act_Detail_Network )
                    ((Act_Detail_Network)getContext()).isFinishing();
            } catch ( NoClassDefFoundError e ) { }
            
            switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                requestParentDisallowIntercept(this, true);
                stopAutoScroll();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                // Unlike the intercept path, the touch path also lets the parents intercept again
                // when the gesture ends.
                requestParentDisallowIntercept(this, false);
                startAutoScroll();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float diffX = Math.abs(downX - ev.getX());
                float diffY = Math.abs(downY - ev.getY());
                if (!isDragging && (diffY > 30 && diffX < 30 || singlePage)) {
                    isDragging = true;
                    requestParentDisallowIntercept(this, false);
                }
                stopAutoScroll();
                break;
            }
            }
            
            flag = super.onTouchEvent(ev);
            
        } catch ( Exception e ) { }
        
        return flag;
    }

    @Override
    public void setCurrentItem(int item) {
        try {
            super.setCurrentItem(item);
        } catch (Exception e) { }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        try {
            super.setCurrentItem(item, smoothScroll);
        } catch (Exception e) { }
    }

    private void stopAutoScroll() {
        // Removes the queued run, disables the task and clears the reference so startAutoScroll
        // can post a fresh one.
        if (autoScrollTask != null) {
            removeCallbacks(autoScrollTask);
            autoScrollTask.disable();
            autoScrollTask = null;
        }
    }

    private void startAutoScroll() {
        if (autoScrollTask == null && autoScrollEnabled) {
            autoScrollTask = new AutoScrollTask(this);
            // The first automatic page turn comes 3000 ms after the start.
            postDelayed(autoScrollTask, 3000);
        }
    }

    protected void requestParentDisallowIntercept(View view, boolean disallowIntercept) {
        ViewParent parent = view.getParent();
        // Walks every ancestor, not just the nearest, so nested scrolling containers of the listed
        // types all get the same request.
        while (parent != null && parent instanceof View) {
            if (parent instanceof ScrollView ||
                    parent instanceof AbsListView ||
                    parent instanceof FluidListLayout || parent instanceof FluidRecyclerLayout) {
                parent.requestDisallowInterceptTouchEvent(disallowIntercept);
            }
            parent = parent.getParent();
        }
    }

    private void replaceScroller() {
        try {
            // Reflection swaps the pager's private mScroller for a FixedSpeedScroller; if the
            // field cannot be reached, the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(this, new FixedSpeedScroller(this, getContext()));
        } catch (Exception e) { }
    }
    
    /**
     * @brief wmviewpager의 자동스크롤 설정
     * @param auto : true일경우 자동 스크롤 시작, false일 경우 자동 스크롤 중지
     */
    public void setAutoScroll(boolean auto) {
        // Only a change of the flag starts or stops the task, so repeated calls with the same
        // value do nothing.
        if (autoScrollEnabled != auto) {
            autoScrollEnabled = auto;
            if (autoScrollEnabled) startAutoScroll();
            else stopAutoScroll();
        }
    }

    public void setAutoScrollFlag(boolean auto) {
        // Sets the flag without starting or stopping anything; the new value applies at the next
        // touch release or window attach.
        autoScrollEnabled = auto;
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        if (!isInEditMode()) {
            // Refreshes the adapter on reattach and resumes the auto-scroll that
            // onDetachedFromWindow stopped.
            if (getAdapter() != null)
                getAdapter().notifyDataSetChanged();
            
            if (autoScrollEnabled) startAutoScroll();
        }
    }

    public void setSinglePage(boolean isSingle) { singlePage = isSingle; }

    private boolean sendTouchEvent = false;

    public void setIsSendTouchEvent(boolean isSendTouchEvent) {
        this.sendTouchEvent = isSendTouchEvent;
    }
}
