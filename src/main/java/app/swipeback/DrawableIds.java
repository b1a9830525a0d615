/*
 * Holds named int constants in ascending order for compile-time use. As static final primitives
 * they are inlined into the code that reads them, so changing a value takes effect only after
 * those users are recompiled.
 */
package app.swipeback;

public final class DrawableIds
{
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230762;
  public static final int abc_action_bar_item_background_material = 2131230763;
  public static final int abc_btn_borderless_material = 2131230764;
  public static final int abc_btn_check_material = 2131230765;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230767;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230768;
  public static final int abc_btn_colored_material = 2131230769;
  public static final int abc_btn_default_mtrl_shape = 2131230770;
  public static final int abc_btn_radio_material = 2131230771;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230773;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230774;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230775;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230776;
  public static final int abc_cab_background_internal_bg = 2131230777;
  public static final int abc_cab_background_top_material = 2131230778;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230779;
  public static final int abc_control_background_material = 2131230780;
  public static final int abc_edit_text_material = 2131230782;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230786;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230788;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230789;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230791;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230792;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230793;
  public static final int abc_item_background_holo_dark = 2131230796;
  public static final int abc_item_background_holo_light = 2131230797;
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
  public static final int abc_ratingbar_small_material = 2131230814;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230815;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230816;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230817;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230818;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230819;
  public static final int abc_seekbar_thumb_material = 2131230820;
  public static final int abc_seekbar_track_material = 2131230822;
  public static final int abc_spinner_mtrl_am_alpha = 2131230823;
  public static final int abc_spinner_textfield_background_material = 2131230824;
  public static final int abc_switch_thumb_material = 2131230827;
  public static final int abc_switch_track_mtrl_alpha = 2131230828;
  public static final int abc_tab_indicator_material = 2131230829;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230830;
  public static final int abc_text_cursor_material = 2131230831;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230835;
  public static final int abc_textfield_default_mtrl_alpha = 2131230836;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230837;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230838;
  public static final int abc_textfield_search_material = 2131230839;
  public static final int notification_template_icon_bg = 2131231756;
  public static final int shadow_left = 2131232102;
}
