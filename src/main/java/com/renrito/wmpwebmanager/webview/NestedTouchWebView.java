/*
 * WebView that stops scrollable ancestors from taking over a touch until the page reaches its
 * scroll edge, and that also takes part in nested scrolling. When the view is attached, it
 * collects each ancestor that is a ViewPager or a nested-scrolling child. Each intercept check
 * forbids those ancestors from intercepting, and each overscroll lets them intercept again, so a
 * drag moves the page first and its parent only at the edge. The nested-scrolling methods pass
 * through to a NestedScrollingChildHelper that is created on attach, so they need the view to have
 * been attached at least once.
 */
package com.renrito.wmpwebmanager.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * 스크롤 가능한 상위 뷰들은 WebView가 끝까지 스크롤됐을 때만 터치를 가로챌 수 있게 하고,
 * Nested Scroll 기능으로 상위 스크롤과 연동되는 WebView
 */
public class NestedTouchWebView extends WebView implements NestedScrollingChild {

    /**
     * Created only in onAttachedToWindow; calling any delegating method below before the first
     * attach would dereference null.
     */
    private NestedScrollingChildHelper childHelper;
    /**
     * Rebuilt on every attach, so moving the view to a new container replaces the old ancestor
     * list.
     */
    private ArrayList<ViewParent> scrollParents = new ArrayList<>();

    public NestedTouchWebView(Context context) {
        super(context);
    }

    public NestedTouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedTouchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // 스크롤 가능한 Parent들 지정
        if (scrollParents != null) {
            scrollParents.clear();
            ViewParent parent = getParent();
            // Walks up to the root, where getParent returns null; for example, a WebView inside a
            // ViewPager inside a NestedScrollView records both containers, nearest first.
            do {
                if (parent == null) {
                    break;
                }
                if (parent instanceof ViewPager || parent instanceof NestedScrollingChild || parent instanceof NestedScrollingChild2) {
                    scrollParents.add(parent);
                }
                parent = parent.getParent();
            } while (true);
        }

        // Nested Scroll 기능을 이용해 상위 스크롤과 연동되도록 함
        childHelper = new NestedScrollingChildHelper(this);
        // Turns nested scrolling on through the freshly made helper, which replaces any helper
        // from an earlier attach.
        ViewCompat.setNestedScrollingEnabled(this, true);
    }

    /**
     * Forwards one flag to every collected ancestor; true keeps them from stealing the gesture,
     * and false hands it back.
     */
    private void setParentsDisallowIntercept(boolean disallowIntercept) {
        if (scrollParents != null) {
            for (ViewParent parent : scrollParents) {
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(disallowIntercept);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollParents != null) {
            // 상위 뷰들이 터치이벤트를 가로채지 않도록 함 -> setParentsDisallowIntercept(true)
            setParentsDisallowIntercept(true);
        }
        // The ancestors are locked on each intercept check, and the WebView's own intercept
        // decision is still returned.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (scrollParents != null) {
            // WebView가 최상단, 최하단까지 스크롤됐을 시 상위 뷰들이 터치를 가로챌 수 있도록 함 -> setParentsDisallowIntercept(false)
            setParentsDisallowIntercept(false);
        }

        // WebView 하위 스크롤 시 Scroll 위치를 변경해야 함
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // A fling reported by a nested child is passed to this view's own nested-scrolling parent
        // without being consumed here.
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }
}
