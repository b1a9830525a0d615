/*
 * Holds public int constants, one per animation name, grouped by prefix (abc, btn, design,
 * fragment, mtrl, ixmerio). Within a run the values rise by one per entry, and gaps separate the
 * runs. The class has no behaviour, and callers only read its fields.
 */
package cloud.ixmerio.sdk;

public final class AnimRes {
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
   * The btn run starts at 2130772005 rather than 2130771980, the value after abc_tooltip_exit, so
   * values can't be derived from a neighbour by adding an offset.
   */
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

  public static final int fragment_fast_out_extra_slow_in = 2130772029;

  public static final int mtrl_bottom_sheet_slide_in = 2130772042;

  public static final int mtrl_bottom_sheet_slide_out = 2130772043;

  public static final int mtrl_card_lowers_interpolator = 2130772044;

  public static final int ixmerio_chat_input_dialog_close = 2130772063;

  public static final int ixmerio_chat_input_dialog_open = 2130772064;

  /**
   * This is a blank final set in the static block instead of inline, so unlike the other fields it
   * is not a compile-time constant. Other classes read it at run time rather than copying the
   * value into their own code, and that read triggers class initialization.
   */
  public static final int ixmerio_fade_in;

  public static final int ixmerio_fade_out;

  public static final int ixmerio_zoom_in = 2130772067;

  public static final int ixmerio_zoom_out = 2130772068;

  static {
    // These two values fill 2130772065 and 2130772066, the gap between
    // ixmerio_chat_input_dialog_open and ixmerio_zoom_in. That keeps the ixmerio run unbroken from
    // 2130772063 to 2130772068.
    ixmerio_fade_in = 2130772065;
    ixmerio_fade_out = 2130772066;
  }
}
