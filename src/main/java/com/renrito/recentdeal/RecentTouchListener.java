package com.renrito.recentdeal;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gets the touches RecentTouchRecyclerView hands to its parent while the list is pulled down from
 * its first item.
 */
public interface RecentTouchListener {
    void onTouch(View parent, MotionEvent event);
}
