/*
 * Holds a flat table of named int constants that other code reads as plain static fields; nothing
 * is computed and no method is declared. Most fields get their value at the declaration, which
 * makes each a compile-time constant. A smaller set is declared blank and filled in by the static
 * initializer at the end, so those are read from the field at run time. Across both kinds, each
 * value is larger than the one declared before it, the static-block fields counted at their
 * declaration spot, so no two fields share a number.
 */
package app.resources4;

/**
 * The class is final, so it cannot be subclassed, and with no declared constructor it keeps the
 * implicit public one; every member is static, so the fields are used by class name and an
 * instance adds nothing.
 */
public final class DimenResources {
    /**
     * Fields initialised on the declaration line, like this one, are constant variables in the
     * Java sense. Code in other classes that names them gets the literal compiled into its own
     * bytecode. Editing a number here changes those callers only after they are recompiled too.
     * The same property lets these fields serve as switch case labels and annotation values.
     */
    public static final int abc_action_bar_content_inset_material = 2131165227;

    public static final int abc_action_bar_content_inset_with_nav = 2131165228;

    public static final int abc_action_bar_default_height_material = 2131165229;

    public static final int abc_action_bar_default_padding_end_material = 2131165230;

    public static final int abc_action_bar_default_padding_start_material = 2131165231;

    public static final int abc_action_bar_elevation_material = 2131165232;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131165233;

    public static final int abc_action_bar_overflow_padding_end_material = 2131165234;

    public static final int abc_action_bar_overflow_padding_start_material = 2131165235;

    public static final int abc_action_bar_stacked_max_height = 2131165236;

    public static final int abc_action_bar_stacked_tab_max_width = 2131165237;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165238;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131165239;

    public static final int abc_action_button_min_height_material = 2131165240;

    public static final int abc_action_button_min_width_material = 2131165241;

    public static final int abc_action_button_min_width_overflow_material = 2131165242;

    public static final int abc_alert_dialog_button_bar_height = 2131165243;

    public static final int abc_alert_dialog_button_dimen = 2131165244;

    public static final int abc_button_inset_horizontal_material = 2131165245;

    public static final int abc_button_inset_vertical_material = 2131165246;

    public static final int abc_button_padding_horizontal_material = 2131165247;

    public static final int abc_button_padding_vertical_material = 2131165248;

    /**
     * Values from here run in steps of one while the names stay in order, so 2131165227 for the
     * first field rises to 2131165249 here. Still, nothing in the class ties a value to its
     * neighbour, and a caller must use the field, not an offset from another field.
     */
    public static final int abc_cascading_menus_min_smallest_width = 2131165249;

    /**
     * The mixed-case name is kept as it stands; the field is an ordinary constant like the rest
     * and follows the same ascending order (2131165250, one above the field before it).
     */
    public static final int abc_config_prefDialogWidth = 2131165250;

    public static final int abc_control_corner_material = 2131165251;

    public static final int abc_control_inset_material = 2131165252;

    public static final int abc_control_padding_material = 2131165253;

    public static final int abc_dialog_corner_radius_material = 2131165254;

    public static final int abc_dialog_fixed_height_major = 2131165255;

    public static final int abc_dialog_fixed_height_minor = 2131165256;

    public static final int abc_dialog_fixed_width_major = 2131165257;

    public static final int abc_dialog_fixed_width_minor = 2131165258;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165259;

    public static final int abc_dialog_list_padding_top_no_title = 2131165260;

    public static final int abc_dialog_min_width_major = 2131165261;

    public static final int abc_dialog_min_width_minor = 2131165262;

    public static final int abc_dialog_padding_material = 2131165263;

    public static final int abc_dialog_padding_top_material = 2131165264;

    public static final int abc_dialog_title_divider_material = 2131165265;

    public static final int abc_disabled_alpha_material_dark = 2131165266;

    public static final int abc_disabled_alpha_material_light = 2131165267;

    public static final int abc_dropdownitem_icon_width = 2131165268;

    public static final int abc_dropdownitem_text_padding_left = 2131165269;

    public static final int abc_dropdownitem_text_padding_right = 2131165270;

    public static final int abc_edit_text_inset_bottom_material = 2131165271;

    public static final int abc_edit_text_inset_horizontal_material = 2131165272;

    public static final int abc_edit_text_inset_top_material = 2131165273;

    public static final int abc_floating_window_z = 2131165274;

    public static final int abc_list_item_height_large_material = 2131165275;

    public static final int abc_list_item_height_material = 2131165276;

    public static final int abc_list_item_height_small_material = 2131165277;

    public static final int abc_list_item_padding_horizontal_material = 2131165278;

    public static final int abc_panel_menu_list_width = 2131165279;

    public static final int abc_progress_bar_height_material = 2131165280;

    public static final int abc_search_view_preferred_height = 2131165281;

    public static final int abc_search_view_preferred_width = 2131165282;

    public static final int abc_seekbar_track_background_height_material = 2131165283;

    public static final int abc_seekbar_track_progress_height_material = 2131165284;

    public static final int abc_select_dialog_padding_start_material = 2131165285;

    public static final int abc_star_big = 2131165286;

    public static final int abc_star_medium = 2131165287;

    public static final int abc_star_small = 2131165288;

    public static final int abc_switch_padding = 2131165289;

    public static final int abc_text_size_body_1_material = 2131165290;

    public static final int abc_text_size_body_2_material = 2131165291;

    public static final int abc_text_size_button_material = 2131165292;

    public static final int abc_text_size_caption_material = 2131165293;

    public static final int abc_text_size_display_1_material = 2131165294;

    public static final int abc_text_size_display_2_material = 2131165295;

    public static final int abc_text_size_display_3_material = 2131165296;

    public static final int abc_text_size_display_4_material = 2131165297;

    public static final int abc_text_size_headline_material = 2131165298;

    public static final int abc_text_size_large_material = 2131165299;

    public static final int abc_text_size_medium_material = 2131165300;

    public static final int abc_text_size_menu_header_material = 2131165301;

    public static final int abc_text_size_menu_material = 2131165302;

    public static final int abc_text_size_small_material = 2131165303;

    public static final int abc_text_size_subhead_material = 2131165304;

    public static final int abc_text_size_subtitle_material_toolbar = 2131165305;

    public static final int abc_text_size_title_material = 2131165306;

    public static final int abc_text_size_title_material_toolbar = 2131165307;

    /**
     * The run is not dense: after 2131165307 on the field above, this one jumps to 2131165321,
     * skipping thirteen numbers. Code that walks a numeric range between two fields would hit
     * values with no field here.
     */
    public static final int appcompat_dialog_background_inset = 2131165321;

    public static final int cardview_compat_inset_shadow = 2131165332;

    public static final int cardview_default_elevation = 2131165333;

    public static final int cardview_default_radius = 2131165334;

    /**
     * First of six blank finals (through clip_recyclerview_paddingleft). They get no value here;
     * the static block assigns each exactly once. Because they are not constant variables, other
     * classes read them when the code runs, after DimenResources is initialised. A changed value
     * reaches callers without recompiling them, but these fields cannot be switch case labels or
     * annotation values.
     */
    public static final int clip_frame_bar_height;

    public static final int clip_frame_bar_width;

    public static final int clip_frame_bar_width_outer;

    public static final int clip_frame_item_width;

    public static final int clip_frame_progressbar_width;

    public static final int clip_recyclerview_paddingleft;

    /**
     * Back to a declaration-site constant: 2131165341 sits one above the last static-block value,
     * 2131165340 for clip_recyclerview_paddingleft, so the ordering holds across both kinds of
     * field.
     */
    public static final int clock_face_margin_start = 2131165341;

    public static final int compat_button_inset_horizontal_material = 2131165364;

    public static final int compat_button_inset_vertical_material = 2131165365;

    public static final int compat_button_padding_horizontal_material = 2131165366;

    public static final int compat_button_padding_vertical_material = 2131165367;

    public static final int compat_control_corner_material = 2131165368;

    public static final int compat_notification_large_icon_max_height = 2131165369;

    public static final int compat_notification_large_icon_max_width = 2131165370;

    public static final int def_drawer_elevation = 2131165371;

    public static final int design_appbar_elevation = 2131165373;

    public static final int design_bottom_navigation_active_item_max_width = 2131165374;

    public static final int design_bottom_navigation_active_item_min_width = 2131165375;

    public static final int design_bottom_navigation_active_text_size = 2131165376;

    public static final int design_bottom_navigation_elevation = 2131165377;

    public static final int design_bottom_navigation_height = 2131165378;

    public static final int design_bottom_navigation_icon_size = 2131165379;

    public static final int design_bottom_navigation_item_max_width = 2131165380;

    public static final int design_bottom_navigation_item_min_width = 2131165381;

    public static final int design_bottom_navigation_label_padding = 2131165382;

    public static final int design_bottom_navigation_margin = 2131165383;

    public static final int design_bottom_navigation_shadow_height = 2131165384;

    public static final int design_bottom_navigation_text_size = 2131165385;

    public static final int design_bottom_sheet_elevation = 2131165386;

    public static final int design_bottom_sheet_modal_elevation = 2131165387;

    public static final int design_bottom_sheet_peek_height_min = 2131165388;

    public static final int design_fab_border_width = 2131165389;

    public static final int design_fab_elevation = 2131165390;

    public static final int design_fab_image_size = 2131165391;

    public static final int design_fab_size_mini = 2131165392;

    public static final int design_fab_size_normal = 2131165393;

    public static final int design_fab_translation_z_hovered_focused = 2131165394;

    public static final int design_fab_translation_z_pressed = 2131165395;

    public static final int design_navigation_elevation = 2131165396;

    public static final int design_navigation_icon_padding = 2131165397;

    public static final int design_navigation_icon_size = 2131165398;

    public static final int design_navigation_item_horizontal_padding = 2131165399;

    public static final int design_navigation_item_icon_padding = 2131165400;

    /**
     * Another gap of one: design_navigation_item_icon_padding above is 2131165400 and this is
     * 2131165402, so 2131165401 has no field in this class.
     */
    public static final int design_navigation_max_width = 2131165402;

    public static final int design_navigation_padding_bottom = 2131165403;

    public static final int design_navigation_separator_vertical_padding = 2131165404;

    public static final int design_snackbar_action_inline_max_width = 2131165405;

    public static final int design_snackbar_action_text_color_alpha = 2131165406;

    public static final int design_snackbar_background_corner_radius = 2131165407;

    public static final int design_snackbar_elevation = 2131165408;

    public static final int design_snackbar_extra_spacing_horizontal = 2131165409;

    public static final int design_snackbar_max_width = 2131165410;

    public static final int design_snackbar_min_width = 2131165411;

    public static final int design_snackbar_padding_horizontal = 2131165412;

    public static final int design_snackbar_padding_vertical = 2131165413;

    public static final int design_snackbar_padding_vertical_2lines = 2131165414;

    public static final int design_snackbar_text_size = 2131165415;

    public static final int design_tab_max_width = 2131165416;

    public static final int design_tab_scrollable_min_width = 2131165417;

    public static final int design_tab_text_size = 2131165418;

    public static final int design_tab_text_size_2line = 2131165419;

    public static final int design_textinput_caption_translate_y = 2131165420;

    public static final int disabled_alpha_material_dark = 2131165421;

    public static final int disabled_alpha_material_light = 2131165422;

    public static final int entry_textview_width = 2131165423;

    /**
     * Values jump from 2131165423 to 2131165459 here, a gap of thirty-six, and again further down;
     * the ordering stays increasing but is not contiguous.
     */
    public static final int fastscroll_default_thickness = 2131165459;

    public static final int fastscroll_margin = 2131165460;

    public static final int fastscroll_minimum_range = 2131165461;

    public static final int highlight_alpha_material_colored = 2131165464;

    public static final int highlight_alpha_material_dark = 2131165465;

    public static final int highlight_alpha_material_light = 2131165466;

    public static final int hint_alpha_material_dark = 2131165467;

    public static final int hint_alpha_material_light = 2131165468;

    public static final int hint_pressed_alpha_material_dark = 2131165469;

    public static final int hint_pressed_alpha_material_light = 2131165470;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165473;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165474;

    public static final int item_touch_helper_swipe_escape_velocity = 2131165475;

    /**
     * The largest jump in the table: from 2131165475 on the field above to 2131165771 here, so any
     * numeric range check spanning these fields covers many values with no matching field.
     */
    public static final int material_bottom_sheet_max_width = 2131165771;

    public static final int material_clock_display_padding = 2131165773;

    public static final int material_clock_face_margin_top = 2131165775;

    public static final int material_clock_hand_center_dot_radius = 2131165776;

    public static final int material_clock_hand_padding = 2131165777;

    public static final int material_clock_hand_stroke_width = 2131165778;

    public static final int material_clock_number_text_size = 2131165779;

    public static final int material_clock_period_toggle_height = 2131165780;

    public static final int material_clock_period_toggle_width = 2131165783;

    public static final int material_clock_size = 2131165784;

    public static final int material_cursor_width = 2131165786;

    public static final int material_emphasis_disabled = 2131165788;

    public static final int material_emphasis_high_type = 2131165790;

    public static final int material_emphasis_medium = 2131165791;

    public static final int material_filled_edittext_font_1_3_padding_bottom = 2131165792;

    public static final int material_filled_edittext_font_1_3_padding_top = 2131165793;

    public static final int material_filled_edittext_font_2_0_padding_bottom = 2131165794;

    public static final int material_filled_edittext_font_2_0_padding_top = 2131165795;

    public static final int material_font_1_3_box_collapsed_padding_top = 2131165796;

    public static final int material_font_2_0_box_collapsed_padding_top = 2131165797;

    public static final int material_helper_text_default_padding_top = 2131165798;

    public static final int material_helper_text_font_1_3_padding_horizontal = 2131165799;

    public static final int material_helper_text_font_1_3_padding_top = 2131165800;

    public static final int material_input_text_to_prefix_suffix_padding = 2131165801;

    public static final int material_textinput_default_width = 2131165802;

    public static final int material_textinput_max_width = 2131165803;

    public static final int material_textinput_min_width = 2131165804;

    public static final int material_time_picker_minimum_screen_height = 2131165805;

    public static final int material_time_picker_minimum_screen_width = 2131165806;

    public static final int material_timepicker_dialog_buttons_margin_top = 2131165807;

    /**
     * This name lacks the shared prefix of its neighbours but its value, 2131165808, still lies
     * between 2131165807 above and 2131165809 below, so placement follows the name order, not a
     * grouping by prefix.
     */
    public static final int min_distance = 2131165808;

    public static final int mtrl_alert_dialog_background_inset_bottom = 2131165809;

    public static final int mtrl_alert_dialog_background_inset_end = 2131165810;

    public static final int mtrl_alert_dialog_background_inset_start = 2131165811;

    public static final int mtrl_alert_dialog_background_inset_top = 2131165812;

    public static final int mtrl_alert_dialog_picker_background_inset = 2131165813;

    public static final int mtrl_badge_horizontal_edge_offset = 2131165814;

    public static final int mtrl_badge_long_text_horizontal_padding = 2131165815;

    public static final int mtrl_badge_radius = 2131165816;

    public static final int mtrl_badge_text_horizontal_edge_offset = 2131165817;

    public static final int mtrl_badge_text_size = 2131165818;

    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131165819;

    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131165820;

    public static final int mtrl_badge_with_text_radius = 2131165821;

    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165822;

    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165823;

    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165824;

    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165825;

    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165826;

    public static final int mtrl_bottomappbar_height = 2131165827;

    public static final int mtrl_btn_corner_radius = 2131165828;

    public static final int mtrl_btn_dialog_btn_min_width = 2131165829;

    public static final int mtrl_btn_disabled_elevation = 2131165830;

    public static final int mtrl_btn_disabled_z = 2131165831;

    public static final int mtrl_btn_elevation = 2131165832;

    public static final int mtrl_btn_focused_z = 2131165833;

    public static final int mtrl_btn_hovered_z = 2131165834;

    public static final int mtrl_btn_icon_btn_padding_left = 2131165835;

    public static final int mtrl_btn_icon_padding = 2131165836;

    public static final int mtrl_btn_inset = 2131165837;

    public static final int mtrl_btn_letter_spacing = 2131165838;

    public static final int mtrl_btn_max_width = 2131165839;

    public static final int mtrl_btn_padding_bottom = 2131165840;

    public static final int mtrl_btn_padding_left = 2131165841;

    public static final int mtrl_btn_padding_right = 2131165842;

    public static final int mtrl_btn_padding_top = 2131165843;

    public static final int mtrl_btn_pressed_z = 2131165844;

    public static final int mtrl_btn_snackbar_margin_horizontal = 2131165845;

    public static final int mtrl_btn_stroke_size = 2131165846;

    public static final int mtrl_btn_text_btn_icon_padding = 2131165847;

    public static final int mtrl_btn_text_btn_padding_left = 2131165848;

    public static final int mtrl_btn_text_btn_padding_right = 2131165849;

    public static final int mtrl_btn_text_size = 2131165850;

    public static final int mtrl_btn_z = 2131165851;

    public static final int mtrl_calendar_action_confirm_button_min_width = 2131165852;

    public static final int mtrl_calendar_action_height = 2131165853;

    public static final int mtrl_calendar_action_padding = 2131165854;

    public static final int mtrl_calendar_bottom_padding = 2131165855;

    public static final int mtrl_calendar_content_padding = 2131165856;

    public static final int mtrl_calendar_day_corner = 2131165857;

    public static final int mtrl_calendar_day_height = 2131165858;

    public static final int mtrl_calendar_day_horizontal_padding = 2131165859;

    public static final int mtrl_calendar_day_today_stroke = 2131165860;

    public static final int mtrl_calendar_day_vertical_padding = 2131165861;

    public static final int mtrl_calendar_day_width = 2131165862;

    public static final int mtrl_calendar_days_of_week_height = 2131165863;

    public static final int mtrl_calendar_dialog_background_inset = 2131165864;

    public static final int mtrl_calendar_header_content_padding = 2131165865;

    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165866;

    public static final int mtrl_calendar_header_divider_thickness = 2131165867;

    public static final int mtrl_calendar_header_height = 2131165868;

    public static final int mtrl_calendar_header_height_fullscreen = 2131165869;

    public static final int mtrl_calendar_header_selection_line_height = 2131165870;

    public static final int mtrl_calendar_header_text_padding = 2131165871;

    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165872;

    public static final int mtrl_calendar_header_toggle_margin_top = 2131165873;

    public static final int mtrl_calendar_landscape_header_width = 2131165874;

    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165875;

    public static final int mtrl_calendar_month_horizontal_padding = 2131165876;

    public static final int mtrl_calendar_month_vertical_padding = 2131165877;

    public static final int mtrl_calendar_navigation_bottom_padding = 2131165878;

    public static final int mtrl_calendar_navigation_height = 2131165879;

    public static final int mtrl_calendar_navigation_top_padding = 2131165880;

    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165881;

    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165882;

    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165883;

    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165884;

    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165885;

    public static final int mtrl_calendar_text_input_padding_top = 2131165886;

    public static final int mtrl_calendar_title_baseline_to_top = 2131165887;

    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165888;

    public static final int mtrl_calendar_year_corner = 2131165889;

    public static final int mtrl_calendar_year_height = 2131165890;

    public static final int mtrl_calendar_year_horizontal_padding = 2131165891;

    public static final int mtrl_calendar_year_vertical_padding = 2131165892;

    public static final int mtrl_calendar_year_width = 2131165893;

    public static final int mtrl_card_checked_icon_margin = 2131165894;

    public static final int mtrl_card_checked_icon_size = 2131165895;

    public static final int mtrl_card_corner_radius = 2131165896;

    public static final int mtrl_card_dragged_z = 2131165897;

    public static final int mtrl_card_elevation = 2131165898;

    public static final int mtrl_card_spacing = 2131165899;

    public static final int mtrl_chip_pressed_translation_z = 2131165900;

    public static final int mtrl_chip_text_size = 2131165901;

    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165902;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165903;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165904;

    public static final int mtrl_extended_fab_bottom_padding = 2131165905;

    public static final int mtrl_extended_fab_disabled_elevation = 2131165906;

    public static final int mtrl_extended_fab_disabled_translation_z = 2131165907;

    public static final int mtrl_extended_fab_elevation = 2131165908;

    public static final int mtrl_extended_fab_end_padding = 2131165909;

    public static final int mtrl_extended_fab_end_padding_icon = 2131165910;

    public static final int mtrl_extended_fab_icon_size = 2131165911;

    public static final int mtrl_extended_fab_icon_text_spacing = 2131165912;

    public static final int mtrl_extended_fab_min_height = 2131165913;

    public static final int mtrl_extended_fab_min_width = 2131165914;

    public static final int mtrl_extended_fab_start_padding = 2131165915;

    public static final int mtrl_extended_fab_start_padding_icon = 2131165916;

    public static final int mtrl_extended_fab_top_padding = 2131165917;

    public static final int mtrl_extended_fab_translation_z_base = 2131165918;

    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165919;

    public static final int mtrl_extended_fab_translation_z_pressed = 2131165920;

    public static final int mtrl_fab_elevation = 2131165921;

    public static final int mtrl_fab_min_touch_target = 2131165922;

    public static final int mtrl_fab_translation_z_hovered_focused = 2131165923;

    public static final int mtrl_fab_translation_z_pressed = 2131165924;

    public static final int mtrl_high_ripple_default_alpha = 2131165925;

    public static final int mtrl_high_ripple_focused_alpha = 2131165926;

    public static final int mtrl_high_ripple_hovered_alpha = 2131165927;

    public static final int mtrl_high_ripple_pressed_alpha = 2131165928;

    public static final int mtrl_low_ripple_default_alpha = 2131165929;

    public static final int mtrl_low_ripple_focused_alpha = 2131165930;

    public static final int mtrl_low_ripple_hovered_alpha = 2131165931;

    public static final int mtrl_low_ripple_pressed_alpha = 2131165932;

    public static final int mtrl_min_touch_target_size = 2131165933;

    public static final int mtrl_navigation_bar_item_default_icon_size = 2131165934;

    public static final int mtrl_navigation_bar_item_default_margin = 2131165935;

    public static final int mtrl_navigation_elevation = 2131165936;

    public static final int mtrl_navigation_item_horizontal_padding = 2131165937;

    public static final int mtrl_navigation_item_icon_padding = 2131165938;

    public static final int mtrl_navigation_item_icon_size = 2131165939;

    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165940;

    public static final int mtrl_navigation_item_shape_vertical_margin = 2131165941;

    public static final int mtrl_navigation_rail_active_text_size = 2131165942;

    public static final int mtrl_navigation_rail_compact_width = 2131165943;

    public static final int mtrl_navigation_rail_default_width = 2131165944;

    public static final int mtrl_navigation_rail_elevation = 2131165945;

    public static final int mtrl_navigation_rail_icon_margin = 2131165946;

    public static final int mtrl_navigation_rail_icon_size = 2131165947;

    public static final int mtrl_navigation_rail_margin = 2131165948;

    public static final int mtrl_navigation_rail_text_bottom_margin = 2131165949;

    public static final int mtrl_navigation_rail_text_size = 2131165950;

    public static final int mtrl_progress_circular_inset = 2131165951;

    public static final int mtrl_progress_circular_inset_extra_small = 2131165952;

    public static final int mtrl_progress_circular_inset_medium = 2131165953;

    public static final int mtrl_progress_circular_inset_small = 2131165954;

    public static final int mtrl_progress_circular_radius = 2131165955;

    public static final int mtrl_progress_circular_size = 2131165956;

    public static final int mtrl_progress_circular_size_extra_small = 2131165957;

    public static final int mtrl_progress_circular_size_medium = 2131165958;

    public static final int mtrl_progress_circular_size_small = 2131165959;

    public static final int mtrl_progress_circular_track_thickness_extra_small = 2131165960;

    public static final int mtrl_progress_circular_track_thickness_medium = 2131165961;

    public static final int mtrl_progress_circular_track_thickness_small = 2131165962;

    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131165963;

    public static final int mtrl_progress_track_thickness = 2131165964;

    public static final int mtrl_shape_corner_size_large_component = 2131165965;

    public static final int mtrl_shape_corner_size_medium_component = 2131165966;

    public static final int mtrl_shape_corner_size_small_component = 2131165967;

    public static final int mtrl_slider_halo_radius = 2131165968;

    public static final int mtrl_slider_label_padding = 2131165969;

    public static final int mtrl_slider_label_radius = 2131165970;

    public static final int mtrl_slider_label_square_side = 2131165971;

    public static final int mtrl_slider_thumb_elevation = 2131165972;

    public static final int mtrl_slider_thumb_radius = 2131165973;

    public static final int mtrl_slider_track_height = 2131165974;

    public static final int mtrl_slider_track_side_padding = 2131165975;

    public static final int mtrl_slider_widget_height = 2131165976;

    public static final int mtrl_snackbar_action_text_color_alpha = 2131165977;

    public static final int mtrl_snackbar_background_corner_radius = 2131165978;

    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165979;

    public static final int mtrl_snackbar_margin = 2131165980;

    public static final int mtrl_snackbar_message_margin_horizontal = 2131165981;

    public static final int mtrl_snackbar_padding_horizontal = 2131165982;

    /**
     * A gap of one (2131165982 to 2131165984) and then of four to the next field at 2131165988.
     */
    public static final int mtrl_switch_thumb_elevation = 2131165984;

    public static final int mtrl_textinput_box_corner_radius_medium = 2131165988;

    public static final int mtrl_textinput_box_corner_radius_small = 2131165989;

    public static final int mtrl_textinput_box_label_cutout_padding = 2131165990;

    public static final int mtrl_textinput_box_stroke_width_default = 2131165991;

    public static final int mtrl_textinput_box_stroke_width_focused = 2131165992;

    public static final int mtrl_textinput_counter_margin_start = 2131165993;

    public static final int mtrl_textinput_end_icon_margin_start = 2131165994;

    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165995;

    public static final int mtrl_textinput_start_icon_margin_end = 2131165996;

    public static final int mtrl_toolbar_default_height = 2131165997;

    public static final int mtrl_tooltip_arrowSize = 2131165998;

    public static final int mtrl_tooltip_cornerSize = 2131165999;

    public static final int mtrl_tooltip_minHeight = 2131166000;

    public static final int mtrl_tooltip_minWidth = 2131166001;

    public static final int mtrl_tooltip_padding = 2131166002;

    public static final int mtrl_transition_shared_axis_slide_distance = 2131166003;

    public static final int notification_action_icon_size = 2131166006;

    public static final int notification_action_text_size = 2131166007;

    public static final int notification_big_circle_margin = 2131166008;

    public static final int notification_content_margin_start = 2131166009;

    public static final int notification_large_icon_height = 2131166010;

    public static final int notification_large_icon_width = 2131166011;

    public static final int notification_main_column_padding_top = 2131166012;

    public static final int notification_media_narrow_margin = 2131166013;

    public static final int notification_right_icon_size = 2131166014;

    public static final int notification_right_side_padding_top = 2131166015;

    public static final int notification_small_icon_background_padding = 2131166016;

    public static final int notification_small_icon_size_as_large = 2131166017;

    public static final int notification_subtext_size = 2131166018;

    public static final int notification_top_pad = 2131166019;

    public static final int notification_top_pad_large_text = 2131166020;

    /**
     * Blank final like the clip_ group; the static block gives it 2131166024, one below the
     * 2131166025 declared inline on the next field, so the two stay adjacent in value even though
     * they are set at different times.
     */
    public static final int progressbar_left_padding;

    public static final int progressbar_width = 2131166025;

    public static final int screencap_item_width = 2131166045;

    public static final int sliding_pane_detail_pane_width = 2131166048;

    public static final int tooltip_corner_radius = 2131166055;

    public static final int tooltip_horizontal_padding = 2131166056;

    public static final int tooltip_margin = 2131166057;

    public static final int tooltip_precise_anchor_extra_offset = 2131166058;

    public static final int tooltip_precise_anchor_threshold = 2131166059;

    public static final int tooltip_vertical_padding = 2131166060;

    public static final int tooltip_y_offset_non_touch = 2131166061;

    public static final int tooltip_y_offset_touch = 2131166062;

    /**
     * Start of the ucrop_ blank finals. They alternate with inline constants: the static block
     * assigns 2131166063 and 2131166064 to these two, the next field is declared inline as
     * 2131166065, and the three after it take 2131166066 to 2131166068 from the block.
     */
    public static final int ucrop_default_crop_frame_stoke_width;

    public static final int ucrop_default_crop_grid_stoke_width;

    public static final int ucrop_default_crop_logo_size = 2131166065;

    /**
     * Blank final set to 2131166066 in the static block, filling the slot just after
     * ucrop_default_crop_logo_size's inline 2131166065.
     */
    public static final int ucrop_default_crop_rect_corner_touch_area_line_length;

    public static final int ucrop_default_crop_rect_corner_touch_threshold;

    public static final int ucrop_default_crop_rect_min_size;

    /**
     * Declaration-site constant again; 2131166069 follows straight on from
     * ucrop_default_crop_rect_min_size, whose 2131166068 arrives from the static block.
     */
    public static final int ucrop_height_horizontal_wheel_progress_line = 2131166069;

    public static final int ucrop_margin_horizontal_wheel_progress_line = 2131166070;

    public static final int ucrop_padding_crop_frame = 2131166071;

    public static final int ucrop_progress_size = 2131166072;

    public static final int ucrop_size_dot_scale_text_view = 2131166073;

    public static final int ucrop_width_horizontal_wheel_progress_line = 2131166074;

    public static final int ucrop_width_middle_wheel_progress_line = 2131166075;

    /**
     * Last blank final. The static block assigns it 2131166076, between 2131166075 above and
     * 2131166086 on the next field.
     */
    public static final int video_clip_progressbar_width;

    /**
     * The final run of inline constants, 2131166086 to 2131166089, ends the table and is the
     * highest value in the class.
     */
    public static final int wmp_dialog_min_width_minor = 2131166086;

    public static final int wmp_dialog_width = 2131166087;

    public static final int wmp_media_filter_media_view_margin = 2131166088;

    public static final int wmp_media_ripple_radius = 2131166089;

    static {
        // Runs once, when the class is first initialised, for example on the first read of any of
        // these fields. Java requires each blank final to be assigned exactly once here. Deleting
        // a line, or assigning a field twice, stops the class from compiling. Order inside the
        // block does not matter, since no assignment reads another field.
        clip_frame_bar_height = 2131165335;
        clip_frame_bar_width = 2131165336;
        clip_frame_bar_width_outer = 2131165337;
        clip_frame_item_width = 2131165338;
        clip_frame_progressbar_width = 2131165339;
        clip_recyclerview_paddingleft = 2131165340;
        // This one belongs to a field declared far from the clip_ group; the block collects every
        // blank final in the class, not just those with one prefix.
        progressbar_left_padding = 2131166024;
        // The five ucrop_ assignments here use 2131166063, 2131166064 and 2131166066 to
        // 2131166068; 2131166065 is absent because that field is set on its own declaration line.
        ucrop_default_crop_frame_stoke_width = 2131166063;
        ucrop_default_crop_grid_stoke_width = 2131166064;
        ucrop_default_crop_rect_corner_touch_area_line_length = 2131166066;
        ucrop_default_crop_rect_corner_touch_threshold = 2131166067;
        ucrop_default_crop_rect_min_size = 2131166068;
        // The last assignment; after it runs, all thirteen blank finals hold their values, and any
        // read that triggered initialisation sees them set.
        video_clip_progressbar_width = 2131166076;
    }
}
