/*
 * Declares a fixed int value under each field name, so other code can refer to a drawable by name
 * instead of by number. Every field except default_colon is initialized with a literal, which
 * makes it a constant variable: reads of it are replaced by the literal when the reading code is
 * compiled, and such reads do not initialize this class. default_colon is a blank final assigned
 * in the static block, so its value is fetched from this class at run time, and the first read
 * runs that block. After the first two fields, values rise with declaration order, and no two
 * fields share a value.
 */
package app.resources5;

/** Application drawable resources */
public final class DrawableResources {
  /**
   * 2131232159 breaks the ascending order that the later fields keep. By value it belongs between
   * notify_panel_notification_icon_bg (2131231759) and toast_check_icon (2131232180), so a search
   * that assumes sorted declarations must handle this field and example separately.
   */
  public static final int test_level_drawable = 2131232159;

  /**
   * By value, 2131231123 falls between default_colon (2131231101) and ic_call_answer (2131231238).
   */
  public static final int example = 2131231123;

  /**
   * The 79 abc_ fields from here to abc_vector_test take every value from 2131230762 to 2131230840
   * with no gap. Each therefore equals 2131230762 plus its zero-based position in the run; for
   * example, abc_btn_check_material, at position 3, is 2131230765.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230762;

  public static final int abc_action_bar_item_background_material = 2131230763;

  public static final int abc_btn_borderless_material = 2131230764;

  public static final int abc_btn_check_material = 2131230765;

  public static final int abc_btn_check_material_anim = 2131230766;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230767;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230768;

  public static final int abc_btn_colored_material = 2131230769;

  public static final int abc_btn_default_mtrl_shape = 2131230770;

  public static final int abc_btn_radio_material = 2131230771;

  public static final int abc_btn_radio_material_anim = 2131230772;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230773;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230774;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230775;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230776;

  public static final int abc_cab_background_internal_bg = 2131230777;

  public static final int abc_cab_background_top_material = 2131230778;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230779;

  public static final int abc_control_background_material = 2131230780;

  public static final int abc_dialog_material_background = 2131230781;

  public static final int abc_edit_text_material = 2131230782;

  public static final int abc_ic_ab_back_material = 2131230783;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230784;

  public static final int abc_ic_clear_material = 2131230785;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230786;

  public static final int abc_ic_go_search_api_material = 2131230787;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230788;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230789;

  public static final int abc_ic_menu_overflow_material = 2131230790;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230791;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230792;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230793;

  public static final int abc_ic_search_api_material = 2131230794;

  public static final int abc_ic_voice_search_api_material = 2131230795;

  public static final int abc_item_background_holo_dark = 2131230796;

  public static final int abc_item_background_holo_light = 2131230797;

  public static final int abc_list_divider_material = 2131230798;

  public static final int abc_list_divider_mtrl_alpha = 2131230799;

  public static final int abc_list_focused_holo = 2131230800;

  public static final int abc_list_longpressed_holo = 2131230801;

  public static final int abc_list_pressed_holo_dark = 2131230802;

  public static final int abc_list_pressed_holo_light = 2131230803;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230804;

  public static final int abc_list_selector_background_transition_holo_light = 2131230805;

  public static final int abc_list_selector_disabled_holo_dark = 2131230806;

  public static final int abc_list_selector_disabled_holo_light = 2131230807;

  public static final int abc_list_selector_holo_dark = 2131230808;

  public static final int abc_list_selector_holo_light = 2131230809;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230810;

  public static final int abc_popup_background_mtrl_mult = 2131230811;

  public static final int abc_ratingbar_indicator_material = 2131230812;

  public static final int abc_ratingbar_material = 2131230813;

  public static final int abc_ratingbar_small_material = 2131230814;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230815;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230816;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230817;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230818;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230819;

  public static final int abc_seekbar_thumb_material = 2131230820;

  public static final int abc_seekbar_tick_mark_material = 2131230821;

  public static final int abc_seekbar_track_material = 2131230822;

  public static final int abc_spinner_mtrl_am_alpha = 2131230823;

  public static final int abc_spinner_textfield_background_material = 2131230824;

  public static final int abc_star_black_48dp = 2131230825;

  public static final int abc_star_half_black_48dp = 2131230826;

  public static final int abc_switch_thumb_material = 2131230827;

  public static final int abc_switch_track_mtrl_alpha = 2131230828;

  public static final int abc_tab_indicator_material = 2131230829;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230830;

  public static final int abc_text_cursor_material = 2131230831;

  public static final int abc_text_select_handle_left_mtrl = 2131230832;

  public static final int abc_text_select_handle_middle_mtrl = 2131230833;

  public static final int abc_text_select_handle_right_mtrl = 2131230834;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230835;

  public static final int abc_textfield_default_mtrl_alpha = 2131230836;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230837;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230838;

  public static final int abc_textfield_search_material = 2131230839;

  /**
   * Last of the unbroken abc_ run; the next field, btn_checkbox_checked_mtrl, jumps 114 to
   * 2131230954.
   */
  public static final int abc_vector_test = 2131230840;

  /**
   * The four btn_checkbox_ fields are consecutive, 2131230954 to 2131230957, and the four
   * btn_radio_ fields that follow restart 21 higher at 2131230978.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230954;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230955;

  public static final int btn_checkbox_unchecked_mtrl = 2131230956;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230957;

  public static final int btn_radio_off_mtrl = 2131230978;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230979;

  public static final int btn_radio_on_mtrl = 2131230980;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230981;

  /**
   * Blank final that gets its value only in the static block below. Unlike the literal-initialized
   * fields it is not a constant expression, so it cannot serve as a switch case label or an
   * annotation element value, and removing its assignment below is a compile error.
   */
  public static final int default_colon;

  /**
   * The six ic_call_ fields run consecutively from 2131231238 to 2131231243.
   */
  public static final int ic_call_answer = 2131231238;

  public static final int ic_call_answer_low = 2131231239;

  public static final int ic_call_answer_video = 2131231240;

  public static final int ic_call_answer_video_low = 2131231241;

  public static final int ic_call_decline = 2131231242;

  public static final int ic_call_decline_low = 2131231243;

  /**
   * The notification_ values count up by one from 2131231747 through
   * notification_bg_normal_pressed at 2131231753.
   */
  public static final int notification_action_background = 2131231747;

  public static final int notification_bg = 2131231748;

  public static final int notification_bg_low = 2131231749;

  public static final int notification_bg_low_normal = 2131231750;

  public static final int notification_bg_low_pressed = 2131231751;

  public static final int notification_bg_normal = 2131231752;

  public static final int notification_bg_normal_pressed = 2131231753;

  /**
   * Here the run skips 2131231754, so counting up from notification_action_background gives the
   * wrong value for this field and the four after it, which run from 2131231755 to 2131231759.
   */
  public static final int notification_icon_background = 2131231755;

  public static final int notification_template_icon_bg = 2131231756;

  public static final int notification_template_icon_low_bg = 2131231757;

  public static final int notification_tile_bg = 2131231758;

  public static final int notify_panel_notification_icon_bg = 2131231759;

  /**
   * The toast_ pair is 2131232180 and 2131232181 and the tooltip_ pair is 2131232187 and
   * 2131232188; the last of these is the largest value in this class.
   */
  public static final int toast_check_icon = 2131232180;

  public static final int toast_info_icon = 2131232181;

  public static final int tooltip_frame_dark = 2131232187;

  public static final int tooltip_frame_light = 2131232188;

  static {
    // Runs once, when the class is initialized, which a read of default_colon triggers but a read
    // of any literal-initialized field does not. The value 2131231101 lies between
    // btn_radio_on_to_off_mtrl_animation (2131230981) and ic_call_answer (2131231238), matching
    // where the field is declared.
    default_colon = 2131231101;
  }
}
