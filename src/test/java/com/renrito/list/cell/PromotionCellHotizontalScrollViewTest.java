/*
 * Gives a PromotionCellHotizontalScrollView content wider than itself, lays it out in an activity,
 * and checks that a scrollTo reaches the listener with the new x offset.
 */
package com.renrito.list.cell;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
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

/** The promotion cell's horizontal scroll view reports each scroll to its listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromotionCellHotizontalScrollViewTest {

    @Test
    public void reportsAHorizontalScrollToItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PromotionCellHotizontalScrollView scroll = new PromotionCellHotizontalScrollView(activity);
        View content = new View(activity);
        content.setMinimumWidth(2000); // the scroll view measures its content's width unbounded
        scroll.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100));
        // 360 px of width against 2,000 px of content leaves 1,640 px to scroll, so the move to
        // 120 is not clamped.
        activity.setContentView(scroll, new ViewGroup.LayoutParams(360, 100));
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> reported = new ArrayList<>();
        // Set after the first layout, so anything reported while laying out stays out of the list;
        // each report adds one x value.
        scroll.setScrollChangeListener(reported::add);

        scroll.scrollTo(120, 0);
        assertEquals(List.of(120), reported);
    }
}
