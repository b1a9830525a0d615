/*
 * Holds a fixed table of named int constants and nothing else: the class is final, has no methods
 * and keeps no state, so other code only reads these values. Each field is a static final int set
 * from a literal, which makes it a compile-time constant that Java copies into the code reading
 * it, so a changed value reaches callers only once they are recompiled.
 */
package app.resources3;

public final class AnimRes {
    /**
     * Values rise strictly in declaration order from 2130771968, so every constant here is
     * distinct and a value maps back to at most one name.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The sequence is not contiguous: after abc_tooltip_exit at 2130771979 the next value is
     * 2130771984, skipping four numbers, so these values cannot serve as a dense index counted
     * from the first.
     */
    public static final int anim_bottom_to_center = 2130771984;
    public static final int anim_bottom_to_hold = 2130771985;
    public static final int anim_center_to_bottom = 2130771986;
    public static final int anim_center_to_left = 2130771987;
    public static final int anim_center_to_right = 2130771988;
    /**
     * Another gap: anim_center_to_right is 2130771988 and this jumps to 2130771998, and
     * anim_right_to_center then skips one more to reach 2130772000.
     */
    public static final int anim_left_to_center = 2130771998;
    public static final int anim_right_to_center = 2130772000;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772005;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772006;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772007;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772008;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772009;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772010;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772011;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772012;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772013;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772014;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772015;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772016;
    public static final int design_bottom_sheet_slide_in = 2130772017;
    public static final int design_bottom_sheet_slide_out = 2130772018;
    public static final int design_snackbar_in = 2130772019;
    public static final int design_snackbar_out = 2130772020;
    /**
     * The jump here runs from 2130772020 to 2130772029, so the number of entries has to be found
     * by counting fields, not by subtracting the first value from the last.
     */
    public static final int fragment_fast_out_extra_slow_in = 2130772029;
    public static final int linear_indeterminate_line1_head_interpolator = 2130772032;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130772033;
    public static final int linear_indeterminate_line2_head_interpolator = 2130772034;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130772035;
    public static final int m3_bottom_sheet_slide_in = 2130772036;
    public static final int m3_bottom_sheet_slide_out = 2130772037;
    public static final int m3_motion_fade_enter = 2130772038;
    public static final int m3_motion_fade_exit = 2130772039;
    public static final int m3_side_sheet_slide_in = 2130772040;
    public static final int m3_side_sheet_slide_out = 2130772041;
    public static final int mtrl_bottom_sheet_slide_in = 2130772042;
    public static final int mtrl_bottom_sheet_slide_out = 2130772043;
    public static final int mtrl_card_lowers_interpolator = 2130772044;
    public static final int push_up_in = 2130772057;
    public static final int push_up_out = 2130772058;
    /**
     * slide_out_right, the largest value at 2130772073, sits two above this one because 2130772072
     * is skipped.
     */
    public static final int slide_in_right = 2130772071;
    public static final int slide_out_right = 2130772073;
}
