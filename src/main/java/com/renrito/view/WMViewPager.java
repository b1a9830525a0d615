/*
 * A ViewPager that can advance its pages by itself every 3000 ms and that negotiates touch
 * ownership with enclosing scroll containers. A touch down stops ancestor ScrollView, AbsListView
 * and FluidRecyclerLayout containers from intercepting and pauses auto-scroll. A mostly vertical
 * move, or any move in single-page mode, hands the gesture back to them, and up or cancel resumes
 * auto-scroll. Auto-scroll is a self-reposting AutoScrollTask kept in autoScrollTask;
 * startAutoScroll creates it and stopAutoScroll cancels it.
 */
package com.renrito.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.renrito.fluidlist.layout.FluidRecyclerLayout;

import java.lang.ref.WeakReference;

import log.Logger;
public class WMViewPager extends ViewPager {

    /**
     * Walks every View ancestor, not just the direct parent, and passes flagDisallow only to the
     * three listed container types; other ancestors are skipped, but the walk continues past them.
     */
    protected static void setParentsDisallowIntercept(final View view, boolean flagDisallow) {
        ViewParent parent = view.getParent();
        while (parent != null && parent instanceof View) {
            if (parent instanceof ScrollView ||
                    parent instanceof AbsListView ||
                    parent instanceof FluidRecyclerLayout) {
                parent.requestDisallowInterceptTouchEvent(flagDisallow);
            }
            parent = parent.getParent();
        }
    }

    /**
     * Touch-down coordinates in pixels, compared with each move to measure how far and in which
     * direction the finger travelled.
     */
    private float downX;
    private float downY;
    /**
     * The requested mode, set through setAutoScroll; the pending task below is only created while
     * this is true.
     */
    private boolean autoScroll;
    /**
     * The scheduled runnable, non-null while a cycle is pending; startAutoScroll checks it so a
     * second one is never posted.
     */
    private AutoScrollTask autoScrollTask;
    /**
     * Set once a move has handed the gesture to the ancestors, so that release happens at most
     * once until the next down resets it.
     */
    private boolean dragging;
    private boolean singlePage = false;

    public WMViewPager(final Context context) {
        super(context);
    }

    public WMViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Preview mode에서는 동작시키지 않는다.
        if (isInEditMode()) {
            return;
        }

        // Refreshes the adapter's pages on reattachment, then resumes the auto-scroll that
        // onDetachedFromWindow stopped.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }

        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending task so it doesn't keep firing for a view that is off screen.
        stopAutoScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // The gesture is tracked here as well as in onTouchEvent, because while a child
            // consumes the touch only this method sees the events.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    dragging = false;
                    // Claims the gesture from the ancestors at once, before it is known which way
                    // the finger will move.
                    setParentsDisallowIntercept(this, true);
                    stopAutoScroll();
                    break;

                case MotionEvent.ACTION_MOVE:
                    final float deltaX = Math.abs(downX - ev.getX());
                    final float deltaY = Math.abs(downY - ev.getY());
                    // Example: a down at (100,100) and a move to (110,140) give deltaX 10 and
                    // deltaY 40, so the vertical ancestor takes over; a move to (140,110) keeps
                    // the gesture for paging.
                    if (!dragging && ((deltaY > 30 && deltaX < 30) || singlePage)) {
                        dragging = true;
                        setParentsDisallowIntercept(this, false);
                    }
                    stopAutoScroll();
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    startAutoScroll();
                    break;

                case MotionEvent.ACTION_UP:
                    startAutoScroll();
                    break;
            }

            return super.onInterceptTouchEvent(ev);

        } catch (final Exception e) {
            Logger.printStackTrace(e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    dragging = false;
                    setParentsDisallowIntercept(this, true);
                    stopAutoScroll();
                    break;

                case MotionEvent.ACTION_MOVE:
                    final float deltaX = Math.abs(downX - ev.getX());
                    final float deltaY = Math.abs(downY - ev.getY());

                    if (!dragging && ((deltaY > 30 && deltaX < 30) || singlePage)) {
                        dragging = true;
                        setParentsDisallowIntercept(this, false);
                    }
                    stopAutoScroll();
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Unlike onInterceptTouchEvent, the end of the gesture here also gives
                    // interception back to the ancestors.
                    setParentsDisallowIntercept(this, false);
                    startAutoScroll();
                    break;

                case MotionEvent.ACTION_UP:
                    setParentsDisallowIntercept(this, false);
                    startAutoScroll();
                    break;
            }

            return super.onTouchEvent(ev);

        } catch (final Exception e) {
            Logger.printStackTrace(e);
            return false;
        }
    }

    /**
     * Does nothing if a task is already pending or auto-scroll is off, so repeated up or cancel
     * events don't stack timers; the first page change comes 3000 ms after this call.
     */
    private void startAutoScroll() {
        if (autoScrollTask == null && autoScroll) {
            autoScrollTask = new AutoScrollTask(this);
            postDelayed(autoScrollTask, 3000);
        }
    }

    private void stopAutoScroll() {
        if (autoScrollTask != null) {
            removeCallbacks(autoScrollTask);
            // Detaching the task from the pager makes it return at once if it still runs, so an
            // old cycle can't advance pages alongside a new one.
            AutoScrollTask.clearPager(autoScrollTask);
            autoScrollTask = null;
        }
    }

    public void setAutoScroll(final boolean autoScroll) {

        // An unchanged value returns early, so the pending 3000 ms delay isn't restarted.
        if (this.autoScroll == autoScroll) {
            return;
        }

        this.autoScroll = autoScroll;

        if (this.autoScroll) {
            startAutoScroll();

        } else {
            stopAutoScroll();
        }
    }

    @Override
    public void setCurrentItem(final int item) {
        // Exceptions from the base implementation are logged and not rethrown, so callers such as
        // AutoScrollTask never see them.
        try {
            super.setCurrentItem(item);
        } catch (final Exception e) {
            Logger.printStackTrace(e);
        }
    }

    @Override
    public void setCurrentItem(final int item, final boolean smoothScroll) {
        try {
            super.setCurrentItem(item, smoothScroll);
        } catch (final Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void setSinglePage(final boolean singlePage) {
        this.singlePage = singlePage;
    }

    /**
     * Holds the pager only weakly, so a queued runnable doesn't keep a discarded pager alive.
     */
    static final class AutoScrollTask implements Runnable {

        private WeakReference<WMViewPager> pagerRef;

        AutoScrollTask(final WMViewPager pager) {
            pagerRef = new WeakReference<>(pager);
        }

        static void clearPager(final AutoScrollTask scrollTask) {
            scrollTask.pagerRef = null;
        }

        @Override
        public void run() {

            if (pagerRef == null) {
                return;
            }

            final WMViewPager pager = pagerRef.get();

            // Pages move only when there are at least three items. Example: with count 10 and
            // current 9 the next index is 10, past the end, so it smooth-scrolls to 10 / 2 = 5;
            // from current 4 it goes to 5 through the single-argument call.
            if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() >= 3 && pager.isAutoScroll(pager)) {

                int calcPosition = pager.getCurrentItem() + 1;

                if (calcPosition >= pager.getAdapter().getCount()) {
                    calcPosition = pager.getAdapter().getCount() / 2;
                    pager.setCurrentItem(calcPosition, true);

                } else {
                    pager.setCurrentItem(calcPosition);
                }

                // Reposts whatever task the pager holds at this point, normally this same
                // instance, to keep the cycle going.
                pager.postDelayed(pager.getAutoScrollTask(pager), 3000);

            } else if (pager != null && pager.isAutoScroll(pager)) {
                // Too few pages for now; keep the 3000 ms cycle so later data is picked up.
                pager.postDelayed(pager.getAutoScrollTask(pager), 3000);
            }
        }
    }

    /**
     * Read the given pager's fields on behalf of AutoScrollTask.
     */
    private boolean isAutoScroll(final WMViewPager pager){
        return pager.autoScroll;
    }

    private AutoScrollTask getAutoScrollTask(final WMViewPager pager){
        return pager.autoScrollTask;
    }
}
