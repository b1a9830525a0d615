/*
 * Holds named int constants for animation entries; each is a hexadecimal literal that starts with
 * 0x7f01, and the values rise in declaration order. Nothing here runs at call time. Every field is
 * a static final int with a constant initializer, so the Java compiler copies the value into each
 * class that reads it. A changed value therefore reaches those classes only after they are
 * recompiled.
 */
package app.resources4;

/**
 * Declared final and holding no instance state, the class serves only as a namespace for the
 * constants below.
 */
public final class AnimationIds {
    /**
     * The first twelve constants run contiguously from 0x7f010000 to 0x7f01000b, so within this
     * run each value is exactly one more than the one before it.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * Numbering is not contiguous across groups: after abc_tooltip_exit at 0x7f01000b the next
     * value is 0x7f010010, so an id must never be derived by adding an offset to a neighbouring
     * constant.
     */
    public static final int anim_bottom_to_center = 0x7f010010;
    public static final int anim_bottom_to_hold = 0x7f010011;
    public static final int anim_center_to_bottom = 0x7f010012;
    public static final int anim_center_to_left = 0x7f010013;
    public static final int anim_center_to_right = 0x7f010014;
    /**
     * Gaps also appear inside a group: anim_center_to_right is 0x7f010014 but anim_left_to_center
     * is 0x7f01001e, and anim_right_to_center skips 0x7f01001f to land on 0x7f010020.
     */
    public static final int anim_left_to_center = 0x7f01001e;
    public static final int anim_right_to_center = 0x7f010020;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010025;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010026;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010027;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010028;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010029;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01002a;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01002b;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01002c;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01002d;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01002e;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01002f;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010030;
    public static final int design_bottom_sheet_slide_in = 0x7f010031;
    public static final int design_bottom_sheet_slide_out = 0x7f010032;
    public static final int design_snackbar_in = 0x7f010033;
    public static final int design_snackbar_out = 0x7f010034;
    /**
     * The jump from design_snackbar_out at 0x7f010034 to 0x7f01003d leaves the eight values
     * 0x7f010035 through 0x7f01003c unassigned, so a range check over these constants must
     * tolerate holes.
     */
    public static final int fragment_fast_out_extra_slow_in = 0x7f01003d;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f01004a;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f01004b;
    public static final int mtrl_card_lowers_interpolator = 0x7f01004c;
    public static final int nav_default_enter_anim = 0x7f01004d;
    public static final int nav_default_exit_anim = 0x7f01004e;
    public static final int nav_default_pop_enter_anim = 0x7f01004f;
    public static final int nav_default_pop_exit_anim = 0x7f010050;
    /**
     * From 0x7f01006b to 0x7f010077 the values are again contiguous, thirteen constants in a row,
     * ending with the largest value in the class.
     */
    public static final int wmp_media_common_bottom_dialog = 0x7f01006b;
    public static final int wmp_media_lib_ucrop_anim_fade_in = 0x7f01006c;
    public static final int wmp_media_lib_ucrop_loader_circle_path = 0x7f01006d;
    public static final int wmp_media_lib_ucrop_loader_circle_scale = 0x7f01006e;
    public static final int wmp_media_nav_hold = 0x7f01006f;
    public static final int wmp_media_nav_slide_in_down = 0x7f010070;
    public static final int wmp_media_nav_slide_in_left = 0x7f010071;
    public static final int wmp_media_nav_slide_in_right = 0x7f010072;
    public static final int wmp_media_nav_slide_in_up = 0x7f010073;
    public static final int wmp_media_nav_slide_out_down = 0x7f010074;
    public static final int wmp_media_nav_slide_out_left = 0x7f010075;
    public static final int wmp_media_nav_slide_out_right = 0x7f010076;
    public static final int wmp_media_nav_slide_out_up = 0x7f010077;
}
