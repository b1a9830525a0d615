/*
 * Linear layout manager whose smoothScrollToPosition runs a CenterSmoothScroller, built from this
 * manager and the stored context, in place of the default scroller.
 */
package com.renrito.today.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSmoothScroller;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {
    int centerOffset;
    private Context context;

    public SmoothScrollLinearLayoutManager(Context context, int centerOffset) {
        super(context);
        this.context = context;
        this.centerOffset = centerOffset;
        new StringBuilder(">> centerOffset = ").append(String.valueOf(centerOffset));
    }

    /**
     * The RecyclerView and state arguments are ignored; only the target position reaches the
     * scroller.
     */
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new CenterSmoothScroller(this, context);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
