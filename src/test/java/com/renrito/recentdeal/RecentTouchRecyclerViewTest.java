/*
 * Checks RecentTouchRecyclerView's handling of a downward drag while its first item is only partly
 * on screen. The test lays out ten 100-pixel items in a 300-pixel list and scrolls 40 pixels down.
 * It registers a recent-touch listener that records every action handed to it, then dispatches a
 * down, two moves and an up. No action may reach the listener, and the drag must bring item 0
 * fully back into view.
 */
package com.renrito.recentdeal;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The recent deals' list hands a downward pull to its parent only once its first item is shown whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentTouchRecyclerViewTest {

    @Test
    public void aDownwardDragFromAPartlyShownFirstItemScrollsTheListBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecentTouchRecyclerView list = new RecentTouchRecyclerView(activity, null);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        list.setLayoutManager(layout);
        // Ten items of 100 pixels each, bound to nothing, so the list can scroll further than the
        // 300-pixel viewport.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(360, 300));
        shadowOf(Looper.getMainLooper()).idle();
        // After this scroll only the bottom 60 of item 0's 100 pixels are visible, so
        // findFirstCompletelyVisibleItemPosition gives 1.
        list.scrollBy(0, 40); // the first item is partly shown
        List<Integer> forwarded = new ArrayList<>();
        // The listener is set after the scroll so it only sees the drag below.
        list.setRecentTouchListener((parent, event) -> forwarded.add(event.getAction()));

        long t = SystemClock.uptimeMillis();
        // The finger moves from y 100 to 200 at x 180, 20 ms apart; the 100-pixel pull downward is
        // more than the 40 pixels the list was scrolled.
        float[] ys = {100, 150, 200, 200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], 180, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // No event is forwarded to the parent while the first item is only partly shown.
        assertEquals(List.of(), forwarded);
        // The drag scrolled the list back by at least 40 pixels, so item 0 is shown whole again.
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition());
    }
}
