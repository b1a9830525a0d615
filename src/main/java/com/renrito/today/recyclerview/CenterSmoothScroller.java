package com.renrito.today.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * Smooth scroller of SmoothScrollLinearLayoutManager: it stops with the target's start centerOffset
 * pixels before the middle of the list.
 */
class CenterSmoothScroller extends LinearSmoothScroller {
    private final SmoothScrollLinearLayoutManager layoutManager;

    CenterSmoothScroller(SmoothScrollLinearLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return boxStart + (boxEnd - boxStart) / 2 - layoutManager.centerOffset - viewStart;
    }
}
