/*
 * Holds Android anim resource ids as compile-time int constants, one per animation name, so code
 * can refer to an animation by name. Each value uses the standard packed id layout: the top byte
 * 0x7f is the app package, the next byte 0x01 is the anim type, and the low 16 bits are the entry
 * index. For example, abc_popup_enter is 0x7f010003, which is entry 3. The class has only
 * constants and no behavior.
 */
package com.renrito.wmpwebmanager;

/**
 * Class for accessing an application's resources.
 */
public final class AnimResources {
  /**
   * Because these are static final int constants, javac copies each value into every class that
   * reads it, so callers compiled against an old value keep it until they are recompiled too.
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
   * Entry indexes are not consecutive: abc_tooltip_exit is entry 0x0b (11) and this one is 0x10
   * (16), so no id may be derived from another by adding an offset.
   */
  public static final int anim_bottom_to_center = 0x7f010010;

  public static final int anim_bottom_to_hold = 0x7f010011;

  public static final int anim_center_to_bottom = 0x7f010012;

  public static final int anim_center_to_left = 0x7f010013;

  public static final int anim_center_to_right = 0x7f010014;

  public static final int anim_fade_in = 0x7f010016;

  public static final int anim_fade_in_short_time = 0x7f010017;

  public static final int anim_fade_out = 0x7f010018;

  public static final int anim_fade_out_short_time = 0x7f010019;

  public static final int anim_intro_fade_in = 0x7f01001c;

  public static final int anim_intro_fade_out = 0x7f01001d;

  public static final int anim_left_to_center = 0x7f01001e;

  public static final int anim_right_to_center = 0x7f010020;

  /**
   * The btn_checkbox and btn_radio names form one block of entries, 0x25 to 0x30, with consecutive
   * ids in name order.
   */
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

  public static final int enter_from_right = 0x7f010036;

  public static final int exit_to_left = 0x7f010038;

  public static final int fadein = 0x7f01003b;

  public static final int fadeout = 0x7f01003c;

  public static final int fragment_fast_out_extra_slow_in = 0x7f01003d;

  public static final int hold = 0x7f01003e;

  /**
   * Like mtrl_card_lowers_interpolator, these four names end in interpolator but sit in the same
   * anim type, 0x01, as the animations.
   */
  public static final int linear_indeterminate_line1_head_interpolator = 0x7f010040;

  public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010041;

  public static final int linear_indeterminate_line2_head_interpolator = 0x7f010042;

  public static final int linear_indeterminate_line2_tail_interpolator = 0x7f010043;

  /**
   * The m3_ names take entries 0x44 to 0x49 and the mtrl_ names after them take 0x4a to 0x4c, one
   * contiguous run across both prefixes.
   */
  public static final int m3_bottom_sheet_slide_in = 0x7f010044;

  public static final int m3_bottom_sheet_slide_out = 0x7f010045;

  public static final int m3_motion_fade_enter = 0x7f010046;

  public static final int m3_motion_fade_exit = 0x7f010047;

  public static final int m3_side_sheet_slide_in = 0x7f010048;

  public static final int m3_side_sheet_slide_out = 0x7f010049;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f01004a;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f01004b;

  public static final int mtrl_card_lowers_interpolator = 0x7f01004c;

  /**
   * The four nav_default ids are consecutive, 0x4d through 0x50, ordered enter, exit, pop enter,
   * pop exit.
   */
  public static final int nav_default_enter_anim = 0x7f01004d;

  public static final int nav_default_exit_anim = 0x7f01004e;

  public static final int nav_default_pop_enter_anim = 0x7f01004f;

  public static final int nav_default_pop_exit_anim = 0x7f010050;

  public static final int push_up_in = 0x7f010059;

  public static final int push_up_out = 0x7f01005a;

  /**
   * Names with the ixmerio_ prefix share the id space with every other entry. Renaming one
   * changes only its own constant, but a rebuild may renumber all of them.
   */
  public static final int ixmerio_chat_input_dialog_close = 0x7f01005f;

  /**
   * The six ixmerio_ ids run from 0x5f to 0x64 without gaps.
   */
  public static final int ixmerio_chat_input_dialog_open = 0x7f010060;

  public static final int ixmerio_fade_in = 0x7f010061;

  public static final int ixmerio_fade_out = 0x7f010062;

  public static final int ixmerio_zoom_in = 0x7f010063;

  public static final int ixmerio_zoom_out = 0x7f010064;

  public static final int slide_in_right = 0x7f010067;

  public static final int slide_out_right = 0x7f010069;

  /**
   * The wmp_media_ names occupy entries 0x6b through 0x77, the highest indexes in this class.
   */
  public static final int wmp_media_common_bottom_dialog = 0x7f01006b;

  public static final int wmp_media_lib_ucrop_anim_fade_in = 0x7f01006c;

  public static final int wmp_media_lib_ucrop_loader_circle_path = 0x7f01006d;

  public static final int wmp_media_lib_ucrop_loader_circle_scale = 0x7f01006e;

  /**
   * The nav_ names under wmp_media_ are ids distinct from the nav_default ones above, so picking
   * the wrong prefix points at a different resource.
   */
  public static final int wmp_media_nav_hold = 0x7f01006f;

  public static final int wmp_media_nav_slide_in_down = 0x7f010070;

  public static final int wmp_media_nav_slide_in_left = 0x7f010071;

  public static final int wmp_media_nav_slide_in_right = 0x7f010072;

  public static final int wmp_media_nav_slide_in_up = 0x7f010073;

  public static final int wmp_media_nav_slide_out_down = 0x7f010074;

  public static final int wmp_media_nav_slide_out_left = 0x7f010075;

  public static final int wmp_media_nav_slide_out_right = 0x7f010076;

  /**
   * Entry 0x77, or 119, is the largest index here; no value above it is defined by this class.
   */
  public static final int wmp_media_nav_slide_out_up = 0x7f010077;
}
