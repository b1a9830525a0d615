/*
 * Holds the R.id values for a time display laid out as hours, minute and second groups. Each group
 * has a top and a below row, each split into tens and unit positions, plus its own layout. Two
 * colon ids separate the groups.
 */
package app.clock.res;

import com.renrito.R;

/** View ids of the app's layouts, under the names the code uses. */
public final class Ids {
    /**
     * The private constructor leaves only the static fields to use, since no instance can be made.
     */
    private Ids() {}

    public static final int below_tens_pos_hours = R.id.below_tens_pos_hours;
    public static final int below_tens_pos_minute = R.id.below_tens_pos_minute;
    public static final int below_tens_pos_second = R.id.below_tens_pos_second;
    public static final int below_unit_pos_hours = R.id.below_unit_pos_hours;
    public static final int below_unit_pos_minute = R.id.below_unit_pos_minute;
    public static final int below_unit_pos_second = R.id.below_unit_pos_second;
    public static final int colon1 = R.id.colon1;
    public static final int colon2 = R.id.colon2;
    public static final int hours_layout = R.id.hours_layout;
    public static final int minute_layout = R.id.minute_layout;
    public static final int second_layout = R.id.second_layout;
    public static final int top_tens_pos_hours = R.id.top_tens_pos_hours;
    public static final int top_tens_pos_minute = R.id.top_tens_pos_minute;
    public static final int top_tens_pos_second = R.id.top_tens_pos_second;
    public static final int top_unit_pos_hours = R.id.top_unit_pos_hours;
    public static final int top_unit_pos_minute = R.id.top_unit_pos_minute;
    public static final int top_unit_pos_second = R.id.top_unit_pos_second;
}
