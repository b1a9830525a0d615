/*
 * Starts the WPick tab's countdown timer and reads its six digit views to check the time shown and
 * that its end callback fires. The Robolectric main looper is advanced by hand to let the seconds
 * pass.
 */
package com.renrito.lib.countdowntimer;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrito.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The count-down timer of the home WPick tabs (wpick_horiz_tab_view_item) counts down second by second and reports the end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownTimerViewTest {

    /**
     * Joins the top digit views as HHMMSS: tens and units of the hours, then of the minutes, then
     * of the seconds.
     */
    private static String digits(View timer) {
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.top_tens_pos_hours, R.id.top_unit_pos_hours, R.id.top_tens_pos_minute,
                R.id.top_unit_pos_minute, R.id.top_tens_pos_second, R.id.top_unit_pos_second}) {
            sb.append(((TextView) timer.findViewById(id)).getText());
        }
        return sb.toString();
    }

    @Test
    public void countsDownAndFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View tab = LayoutInflater.from(activity).inflate(R.layout.wpick_horiz_tab_view_item, null);
        WCountDownTimerTextView timer = tab.findViewById(R.id.wpick_tab_countdowntimer);
        AtomicBoolean finished = new AtomicBoolean();

        // 3,723,000 ms is 3,723 s, which is 1 h 2 min 3 s and shows as 010203. The callback
        // returns Unit because the Kotlin function type requires it.
        timer.start(3_723_000L, () -> { finished.set(true); return kotlin.Unit.INSTANCE; });
        assertEquals("010203", digits(timer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        assertEquals("010202", digits(timer));

        // Restarts the same timer with 2,000 ms. Only about 3.5 s pass in total, far short of the
        // first run's hour, so only this run's end can set the flag. The 2,500 ms wait leaves half
        // a second of slack.
        timer.start(2_000L, () -> { finished.set(true); return kotlin.Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500));
        assertTrue(finished.get());
    }
}
