/*
 * Decides per gesture whether touches go to the list or to a RecentTouchListener. ACTION_DOWN
 * records the first fully visible position and the start height. onTouchEvent then switches the
 * gesture to forwarding once it moves downward from that start while position 0 is fully visible.
 * Forwarded events are passed along with the parent view and are not consumed by the list's own
 * scrolling.
 */
package com.renrito.recentdeal;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touches to the parent through RecentTouchListener when a downward pull starts while the
 * first item is shown whole.
 */
public class RecentTouchRecyclerView extends RecyclerView {

    /**
     * Cached only when a LinearLayoutManager is set; while it is null, dispatchTouchEvent records
     * nothing.
     */
    private LinearLayoutManager layoutManager;
    private RecentTouchListener touchListener;
    /**
     * Once set during a gesture, it stays set until the next ACTION_DOWN, even if the finger moves
     * back up.
     */
    private boolean pullingDown;
    /**
     * Result of findFirstCompletelyVisibleItemPosition at the last down event; it is -1 when no
     * item is fully visible, which disables forwarding.
     */
    private int firstItemPosition;
    private float touchStartY;

    public RecentTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        if (getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) getLayoutManager();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && layoutManager != null) {
            firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            touchStartY = event.getY();
            pullingDown = false;

            // The down event is forwarded too, so the listener sees the start of a gesture it may
            // later take over.
            if (firstItemPosition==0) {
                forwardTouch(event);
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        final float changeY = event.getY() - touchStartY;

        // E.g. a down at y 300 and a move to y 320 give changeY 20, which starts a pull; a move to
        // y 290 gives -10 and scrolls the list instead.
        if (event.getAction() == MotionEvent.ACTION_MOVE && firstItemPosition== 0 && 0 < changeY) {
            pullingDown = true;
        }

        if (pullingDown && firstItemPosition== 0) {
            forwardTouch(event);
            // Returning false leaves the event unconsumed, so the list itself does not scroll
            // during the pull.
            return false;
        }
        else {
            return super.onTouchEvent(event);
        }

    }

    private void forwardTouch(MotionEvent event) {
        // Nothing is forwarded without a listener or when the parent is not a View.
        if (touchListener != null && getParent() instanceof View) {
            touchListener.onTouch((View) getParent(), event);
        }
    }

    public void setRecentTouchListener(RecentTouchListener listener) {
        touchListener = listener;
    }

}
