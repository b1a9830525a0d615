/*
 * Holds a flat table of named int constants with no methods and no mutable state, and other code
 * reads it only through its static fields. Most fields take a literal on their declaration line
 * and are compile-time constants, which the compiler copies into every class that uses them. A few
 * fields are declared blank and get their values in the static block at the end, so readers fetch
 * those at run time, after this class has been initialized. Read in declaration order, the values
 * rise with each name, so no two names share a value and each value maps back to exactly one name.
 */
package com.renrito.wmpwebmanager;

/**
 * Being final, the class cannot be subclassed to add or hide names. Callers reach every value as a
 * static field through the class name and never need an instance.
 */
public final class DrawableIds {
    /**
     * The abc_ names run from 2131230762 here to 2131230840 at abc_vector_test with no number
     * skipped: 2131230840 - 2131230762 + 1 = 79 values for 79 names. A new name placed inside this
     * run would need a number from the run, so its neighbours would have to move to keep the
     * values rising and unique.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230762;
    public static final int abc_action_bar_item_background_material = 2131230763;
    public static final int abc_btn_borderless_material = 2131230764;
    public static final int abc_btn_check_material = 2131230765;
    public static final int abc_btn_check_material_anim = 2131230766;
    /**
     * The numeric tails in these names do not track the values. _000 and _015 sit one apart
     * (2131230767 and 2131230768), so a tail gives no offset into the numbers, and each entry has
     * to be referenced by its own name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230767;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230768;
    public static final int abc_btn_colored_material = 2131230769;
    public static final int abc_btn_default_mtrl_shape = 2131230770;
    public static final int abc_btn_radio_material = 2131230771;
    public static final int abc_btn_radio_material_anim = 2131230772;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230773;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230774;
    /**
     * As with the _000/_015 pair above, _00001 and _00012 differ by only one in value (2131230775,
     * 2131230776), even though their tails differ by eleven.
     */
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
    public static final int abc_vector_test = 2131230840;
    public static final int actionnbar_close_black_button = 2131230841;
    public static final int actionnbar_left_black_button = 2131230842;
    /**
     * The values jump here from 2131230842 to 2131230853, so ten numbers between them match no
     * name in this table. Any code that maps a number back to a name must handle numbers that
     * match nothing. A loop from the first value to the last, stepping by one, would hit such
     * unmatched numbers.
     */
    public static final int alert_button_background_left_round = 2131230853;
    public static final int alert_button_background_right_round = 2131230854;
    public static final int alert_button_background_round = 2131230855;
    public static final int alert_message_shadow_background = 2131230856;
    public static final int alert_shadow_background = 2131230857;
    /**
     * amaro_map takes 2131230858 and arrow_left takes 2131230860, so 2131230859 is skipped. Gaps
     * of one appear between neighbouring names as well as between prefix groups.
     */
    public static final int amaro_map = 2131230858;
    public static final int arrow_left = 2131230860;
    public static final int arrow_left_selector = 2131230861;
    public static final int arrow_right = 2131230862;
    public static final int arrow_right_selector = 2131230863;
    /**
     * avd_hide_password and avd_show_password sit next to each other, hide one below show. The
     * same pair of tails under the m3_ prefix further down has its own, far larger values, so the
     * two pairs are not interchangeable.
     */
    public static final int avd_hide_password = 2131230864;
    public static final int avd_show_password = 2131230865;
    /**
     * Another gap: 2131230865 is followed by 2131230890, so twenty-four numbers are unmatched
     * between avd_show_password and this entry.
     */
    public static final int bg_common_chat_background_ixmerio = 2131230890;
    public static final int bg_common_chat_input_box_ixmerio = 2131230891;
    public static final int bg_common_selector_send_button_ixmerio = 2131230892;
    public static final int bg_common_selector_send_button_text_ixmerio = 2131230893;
    public static final int bg_player_preview_top_dim_ixmerio = 2131230896;
    public static final int bg_player_transparent_ixmerio = 2131230897;
    public static final int black_color = 2131230903;
    public static final int blackboard = 2131230904;
    public static final int bookmark_dim_gray = 2131230905;
    public static final int bookmark_off_white = 2131230906;
    public static final int bookmark_on_pink = 2131230907;
    public static final int bookmark_selector = 2131230908;
    public static final int bottom_filter_bg = 2131230910;
    public static final int bottom_filter_holder_icon = 2131230911;
    /**
     * The five brannan_ names take 2131230927 through 2131230931 in a row. Names sharing a first
     * word are adjacent in value only inside their own word, because other names sort between the
     * groups.
     */
    public static final int brannan_blowout = 2131230927;
    public static final int brannan_contrast = 2131230928;
    public static final int brannan_luma = 2131230929;
    public static final int brannan_process = 2131230930;
    public static final int brannan_screen = 2131230931;
    /**
     * Blank final. It gets 2131230942 in the static block at the end, which keeps the rising order
     * between brannan_screen (2131230931) and btn_checkbox_checked_mtrl (2131230954). Because it
     * has no initializer, it is not a constant variable. It cannot serve as a case label in a
     * switch, and the compiler does not copy its value into other classes.
     */
    public static final int btn_1depth_list;
    /**
     * From 2131230954 the btn_ names run one apart up to btn_close_icon_press_b at 2131230960.
     * btn_radio_off_mtrl then resumes at 2131230978, so the radio entries are not a fixed offset
     * from the checkbox entries.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230954;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230955;
    public static final int btn_checkbox_unchecked_mtrl = 2131230956;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230957;
    public static final int btn_close_black = 2131230958;
    public static final int btn_close_icon = 2131230959;
    public static final int btn_close_icon_press_b = 2131230960;
    /**
     * The four btn_radio_ entries take 2131230978 through 2131230981, in the same order as the
     * four btn_checkbox_ entries above (2131230954 through 2131230957). For the values as listed,
     * each radio value is its checkbox counterpart plus 24, for example 2131230954 + 24 =
     * 2131230978.
     */
    public static final int btn_radio_off_mtrl = 2131230978;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230979;
    public static final int btn_radio_on_mtrl = 2131230980;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230981;
    public static final int btn_top_nor = 2131230997;
    public static final int btn_top_sel = 2131230998;
    public static final int btn_top_selector = 2131230999;
    public static final int button_counsel_title_close = 2131231004;
    public static final int cart_count_badge = 2131231008;
    public static final int close = 2131231047;
    public static final int cm_icon_reaction = 2131231048;
    /**
     * The com_facebook_ names form an unbroken run from 2131231049 to 2131231071: 23 names, one
     * number each. The tooltip entries come in a black set and a blue set with matching tails,
     * each set four values long.
     */
    public static final int com_facebook_auth_dialog_background = 2131231049;
    public static final int com_facebook_auth_dialog_cancel_background = 2131231050;
    public static final int com_facebook_auth_dialog_header_background = 2131231051;
    public static final int com_facebook_button_background = 2131231052;
    public static final int com_facebook_button_icon = 2131231053;
    public static final int com_facebook_button_like_background = 2131231054;
    public static final int com_facebook_button_like_icon_selected = 2131231055;
    public static final int com_facebook_button_send_background = 2131231056;
    public static final int com_facebook_button_send_icon_blue = 2131231057;
    public static final int com_facebook_button_send_icon_white = 2131231058;
    public static final int com_facebook_close = 2131231059;
    public static final int com_facebook_favicon_blue = 2131231060;
    public static final int com_facebook_profile_picture_blank_portrait = 2131231061;
    public static final int com_facebook_profile_picture_blank_square = 2131231062;
    public static final int com_facebook_send_button_icon = 2131231063;
    public static final int com_facebook_tooltip_black_background = 2131231064;
    public static final int com_facebook_tooltip_black_bottomnub = 2131231065;
    public static final int com_facebook_tooltip_black_topnub = 2131231066;
    public static final int com_facebook_tooltip_black_xout = 2131231067;
    public static final int com_facebook_tooltip_blue_background = 2131231068;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131231069;
    public static final int com_facebook_tooltip_blue_topnub = 2131231070;
    public static final int com_facebook_tooltip_blue_xout = 2131231071;
    public static final int common_full_open_on_phone = 2131231072;
    /**
     * The icon_ and text_ groups list the same nine tails in the same order, so each text_ value
     * equals its icon_ twin plus nine. For example, icon_light at 2131231078 + 9 gives text_light
     * at 2131231087, and icon_disabled at 2131231077 + 9 gives text_disabled at 2131231086. This
     * holds only for the values as listed.
     */
    public static final int common_google_signin_btn_icon_dark = 2131231073;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231074;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231075;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231076;
    public static final int common_google_signin_btn_icon_disabled = 2131231077;
    public static final int common_google_signin_btn_icon_light = 2131231078;
    public static final int common_google_signin_btn_icon_light_focused = 2131231079;
    public static final int common_google_signin_btn_icon_light_normal = 2131231080;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231081;
    public static final int common_google_signin_btn_text_dark = 2131231082;
    public static final int common_google_signin_btn_text_dark_focused = 2131231083;
    public static final int common_google_signin_btn_text_dark_normal = 2131231084;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231085;
    public static final int common_google_signin_btn_text_disabled = 2131231086;
    public static final int common_google_signin_btn_text_light = 2131231087;
    public static final int common_google_signin_btn_text_light_focused = 2131231088;
    public static final int common_google_signin_btn_text_light_normal = 2131231089;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231090;
    /**
     * Blank final, set to 2131231091 in the static block. With it, the numbers from
     * common_full_open_on_phone (2131231072) to da6a6a2 (2131231094) form an unbroken run. Any
     * other class reading this field reads it at run time, and that first read triggers this
     * class's static initialization.
     */
    public static final int common_title_view_btn_bg;
    public static final int contact_permission_dlg_left_btn = 2131231092;
    public static final int contact_permission_dlg_right_btn = 2131231093;
    /**
     * This name and dfbfbfb below are used exactly as declared. Nothing in the class ties them to
     * any other entry, and their values, 2131231094 and 2131231110, follow the same rising order
     * as their neighbours.
     */
    public static final int da6a6a2 = 2131231094;
    public static final int design_fab_background = 2131231105;
    public static final int design_ic_visibility = 2131231106;
    public static final int design_ic_visibility_off = 2131231107;
    public static final int design_password_eye = 2131231108;
    public static final int design_snackbar_background = 2131231109;
    public static final int dfbfbfb = 2131231110;
    /**
     * The earlybird_ names take four consecutive values, 2131231114 through 2131231117, and
     * edge_burn follows at 2131231118. A name without a shared prefix can still sit directly after
     * a group.
     */
    public static final int earlybird_blowout = 2131231114;
    public static final int earlybird_curves = 2131231115;
    public static final int earlybird_map = 2131231116;
    public static final int earlybird_overlay_map = 2131231117;
    public static final int edge_burn = 2131231118;
    public static final int error_dialog_icon = 2131231119;
    public static final int error_go_home_background = 2131231120;
    public static final int error_retry_background = 2131231121;
    /**
     * The exo_ names run without a break from 2131231125 here to 2131231204 at
     * exo_styled_controls_vr: 80 names for 80 numbers. Within that run, the controls_, ic_, icon_,
     * notification_ and styled_controls_ subgroups follow one another.
     */
    public static final int exo_controls_fastforward = 2131231125;
    public static final int exo_controls_fullscreen_enter = 2131231126;
    public static final int exo_controls_fullscreen_exit = 2131231127;
    public static final int exo_controls_next = 2131231128;
    /**
     * Entries with the same tail are not a fixed distance apart across the exo_ subgroups. The
     * _play entries are exo_controls_play 2131231130, exo_icon_play 2131231164,
     * exo_notification_play 2131231177 and exo_styled_controls_play 2131231192, with steps of 34,
     * 13 and 15. Each one therefore has to be named directly, not derived from another.
     */
    public static final int exo_controls_pause = 2131231129;
    public static final int exo_controls_play = 2131231130;
    public static final int exo_controls_previous = 2131231131;
    public static final int exo_controls_repeat_all = 2131231132;
    public static final int exo_controls_repeat_off = 2131231133;
    public static final int exo_controls_repeat_one = 2131231134;
    public static final int exo_controls_rewind = 2131231135;
    public static final int exo_controls_shuffle = 2131231136;
    public static final int exo_controls_shuffle_off = 2131231137;
    public static final int exo_controls_shuffle_on = 2131231138;
    public static final int exo_controls_vr = 2131231139;
    public static final int exo_edit_mode_logo = 2131231140;
    public static final int exo_ic_audiotrack = 2131231141;
    public static final int exo_ic_check = 2131231142;
    public static final int exo_ic_chevron_left = 2131231143;
    public static final int exo_ic_chevron_right = 2131231144;
    public static final int exo_ic_default_album_image = 2131231145;
    public static final int exo_ic_forward = 2131231146;
    public static final int exo_ic_fullscreen_enter = 2131231147;
    public static final int exo_ic_fullscreen_exit = 2131231148;
    public static final int exo_ic_pause_circle_filled = 2131231149;
    public static final int exo_ic_play_circle_filled = 2131231150;
    public static final int exo_ic_rewind = 2131231151;
    public static final int exo_ic_settings = 2131231152;
    public static final int exo_ic_skip_next = 2131231153;
    public static final int exo_ic_skip_previous = 2131231154;
    public static final int exo_ic_speed = 2131231155;
    public static final int exo_ic_subtitle_off = 2131231156;
    public static final int exo_ic_subtitle_on = 2131231157;
    /**
     * Inside exo_icon_, pause and play sit one apart (2131231163, 2131231164). The shuffle entries
     * come in off/on order here, while the controls_ group above lists a plain
     * exo_controls_shuffle before its off and on variants.
     */
    public static final int exo_icon_circular_play = 2131231158;
    public static final int exo_icon_fastforward = 2131231159;
    public static final int exo_icon_fullscreen_enter = 2131231160;
    public static final int exo_icon_fullscreen_exit = 2131231161;
    public static final int exo_icon_next = 2131231162;
    public static final int exo_icon_pause = 2131231163;
    public static final int exo_icon_play = 2131231164;
    public static final int exo_icon_previous = 2131231165;
    public static final int exo_icon_repeat_all = 2131231166;
    public static final int exo_icon_repeat_off = 2131231167;
    public static final int exo_icon_repeat_one = 2131231168;
    public static final int exo_icon_rewind = 2131231169;
    public static final int exo_icon_shuffle_off = 2131231170;
    public static final int exo_icon_shuffle_on = 2131231171;
    public static final int exo_icon_stop = 2131231172;
    public static final int exo_icon_vr = 2131231173;
    /**
     * The eight exo_notification_ names take 2131231174 through 2131231181 in a row, ending at
     * exo_notification_stop.
     */
    public static final int exo_notification_fastforward = 2131231174;
    public static final int exo_notification_next = 2131231175;
    public static final int exo_notification_pause = 2131231176;
    public static final int exo_notification_play = 2131231177;
    public static final int exo_notification_previous = 2131231178;
    public static final int exo_notification_rewind = 2131231179;
    public static final int exo_notification_small_icon = 2131231180;
    public static final int exo_notification_stop = 2131231181;
    public static final int exo_rounded_rectangle = 2131231182;
    public static final int exo_styled_controls_audiotrack = 2131231183;
    public static final int exo_styled_controls_check = 2131231184;
    public static final int exo_styled_controls_fastforward = 2131231185;
    public static final int exo_styled_controls_fullscreen_enter = 2131231186;
    public static final int exo_styled_controls_fullscreen_exit = 2131231187;
    public static final int exo_styled_controls_next = 2131231188;
    public static final int exo_styled_controls_overflow_hide = 2131231189;
    public static final int exo_styled_controls_overflow_show = 2131231190;
    public static final int exo_styled_controls_pause = 2131231191;
    public static final int exo_styled_controls_play = 2131231192;
    public static final int exo_styled_controls_previous = 2131231193;
    public static final int exo_styled_controls_repeat_all = 2131231194;
    public static final int exo_styled_controls_repeat_off = 2131231195;
    public static final int exo_styled_controls_repeat_one = 2131231196;
    public static final int exo_styled_controls_rewind = 2131231197;
    public static final int exo_styled_controls_settings = 2131231198;
    public static final int exo_styled_controls_shuffle_off = 2131231199;
    public static final int exo_styled_controls_shuffle_on = 2131231200;
    public static final int exo_styled_controls_speed = 2131231201;
    public static final int exo_styled_controls_subtitle_off = 2131231202;
    public static final int exo_styled_controls_subtitle_on = 2131231203;
    public static final int exo_styled_controls_vr = 2131231204;
    /**
     * After the last exo_ value (2131231204), four numbers are skipped before
     * googleg_disabled_color_18 at 2131231209.
     */
    public static final int googleg_disabled_color_18 = 2131231209;
    public static final int googleg_standard_color_18 = 2131231210;
    /**
     * heart, heart_on, heart_on_pink and heart_selector take four consecutive values, 2131231211
     * through 2131231214. The shop_heart group further down has only three entries, so the two
     * groups do not line up entry for entry.
     */
    public static final int heart = 2131231211;
    public static final int heart_on = 2131231212;
    public static final int heart_on_pink = 2131231213;
    public static final int heart_selector = 2131231214;
    public static final int hefe_gradient_map = 2131231215;
    public static final int hefe_map = 2131231216;
    public static final int hefe_metal = 2131231217;
    public static final int hefe_soft_light = 2131231218;
    public static final int hidden_18_nor = 2131231219;
    public static final int hidden_18_sel = 2131231220;
    public static final int hidden_search_expand_cell_ship_check = 2131231223;
    public static final int hudson_background = 2131231229;
    public static final int hudson_map = 2131231230;
    public static final int ic__2_icon_mw_error_500 = 2131231231;
    public static final int ic_arrow_back_black_24 = 2131231237;
    /**
     * Each ic_call_ base name is followed directly by its _low variant at one higher: answer
     * 2131231238/2131231239, answer_video 2131231240/2131231241, decline 2131231242/2131231243.
     * Adding a base name without its _low partner would end this pairing.
     */
    public static final int ic_call_answer = 2131231238;
    public static final int ic_call_answer_low = 2131231239;
    public static final int ic_call_answer_video = 2131231240;
    public static final int ic_call_answer_video_low = 2131231241;
    public static final int ic_call_decline = 2131231242;
    public static final int ic_call_decline_low = 2131231243;
    public static final int ic_clear_black_24 = 2131231246;
    public static final int ic_clock_black_24dp = 2131231247;
    public static final int ic_icon_back = 2131231261;
    public static final int ic_icon_chevron_back_active_24 = 2131231262;
    public static final int ic_icon_chevron_back_normal_24 = 2131231263;
    public static final int ic_icon_chevron_forward_active_24 = 2131231264;
    public static final int ic_icon_chevron_forward_normal_24 = 2131231265;
    public static final int ic_icon_close = 2131231267;
    public static final int ic_icon_double_u_24 = 2131231268;
    public static final int ic_icon_search = 2131231272;
    public static final int ic_icon_search_24 = 2131231273;
    public static final int ic_icon_share_24 = 2131231274;
    public static final int ic_keyboard_black_24dp = 2131231277;
    /**
     * The ic_m3_chip_ entries (2131231281 through 2131231283) and the ic_mtrl_ chip entries
     * (2131231285 through 2131231288) are separate groups. 2131231284 is skipped between them, and
     * their tails do not pair one to one.
     */
    public static final int ic_m3_chip_check = 2131231281;
    public static final int ic_m3_chip_checked_circle = 2131231282;
    public static final int ic_m3_chip_close = 2131231283;
    public static final int ic_mtrl_checked_circle = 2131231285;
    public static final int ic_mtrl_chip_checked_black = 2131231286;
    public static final int ic_mtrl_chip_checked_circle = 2131231287;
    public static final int ic_mtrl_chip_close_circle = 2131231288;
    public static final int ic_player_preview_close_ixmerio = 2131231290;
    public static final int ic_player_progress_ixmerio = 2131231291;
    public static final int ic_reaction = 2131231293;
    public static final int ic_search_black_24 = 2131231296;
    public static final int ic_title_cart = 2131231298;
    public static final int icon_error = 2131231308;
    public static final int icon_selectbar_arrow = 2131231320;
    public static final int icon_selectbar_arrowup = 2131231321;
    public static final int img_1depth_detail_bg2 = 2131231325;
    public static final int img_loading_bg = 2131231338;
    public static final int img_loading_bg_repeat = 2131231339;
    public static final int inkwell_map = 2131231355;
    public static final int kelvin_map = 2131231356;
    public static final int launcher_icon_wondertour = 2131231357;
    /**
     * The like_ names cover the numbers 100 through 249, and for the values as listed each one
     * equals 2131231258 plus its number. like_100 gives 2131231258 + 100 = 2131231358, and
     * like_249 gives 2131231258 + 249 = 2131231507. That makes 150 names with no number skipped.
     */
    public static final int like_100 = 2131231358;
    public static final int like_101 = 2131231359;
    public static final int like_102 = 2131231360;
    public static final int like_103 = 2131231361;
    public static final int like_104 = 2131231362;
    public static final int like_105 = 2131231363;
    public static final int like_106 = 2131231364;
    public static final int like_107 = 2131231365;
    public static final int like_108 = 2131231366;
    public static final int like_109 = 2131231367;
    public static final int like_110 = 2131231368;
    public static final int like_111 = 2131231369;
    public static final int like_112 = 2131231370;
    public static final int like_113 = 2131231371;
    public static final int like_114 = 2131231372;
    public static final int like_115 = 2131231373;
    public static final int like_116 = 2131231374;
    public static final int like_117 = 2131231375;
    public static final int like_118 = 2131231376;
    public static final int like_119 = 2131231377;
    public static final int like_120 = 2131231378;
    public static final int like_121 = 2131231379;
    public static final int like_122 = 2131231380;
    public static final int like_123 = 2131231381;
    public static final int like_124 = 2131231382;
    public static final int like_125 = 2131231383;
    public static final int like_126 = 2131231384;
    public static final int like_127 = 2131231385;
    public static final int like_128 = 2131231386;
    public static final int like_129 = 2131231387;
    public static final int like_130 = 2131231388;
    public static final int like_131 = 2131231389;
    public static final int like_132 = 2131231390;
    public static final int like_133 = 2131231391;
    public static final int like_134 = 2131231392;
    public static final int like_135 = 2131231393;
    public static final int like_136 = 2131231394;
    public static final int like_137 = 2131231395;
    public static final int like_138 = 2131231396;
    public static final int like_139 = 2131231397;
    public static final int like_140 = 2131231398;
    public static final int like_141 = 2131231399;
    public static final int like_142 = 2131231400;
    public static final int like_143 = 2131231401;
    public static final int like_144 = 2131231402;
    public static final int like_145 = 2131231403;
    public static final int like_146 = 2131231404;
    public static final int like_147 = 2131231405;
    public static final int like_148 = 2131231406;
    public static final int like_149 = 2131231407;
    /**
     * Check of the same rule midway: like_150 = 2131231258 + 150 = 2131231408, which matches the
     * declared value. Any entry whose value broke this rule would also break the run's unbroken
     * rise.
     */
    public static final int like_150 = 2131231408;
    public static final int like_151 = 2131231409;
    public static final int like_152 = 2131231410;
    public static final int like_153 = 2131231411;
    public static final int like_154 = 2131231412;
    public static final int like_155 = 2131231413;
    public static final int like_156 = 2131231414;
    public static final int like_157 = 2131231415;
    public static final int like_158 = 2131231416;
    public static final int like_159 = 2131231417;
    public static final int like_160 = 2131231418;
    public static final int like_161 = 2131231419;
    public static final int like_162 = 2131231420;
    public static final int like_163 = 2131231421;
    public static final int like_164 = 2131231422;
    public static final int like_165 = 2131231423;
    public static final int like_166 = 2131231424;
    public static final int like_167 = 2131231425;
    public static final int like_168 = 2131231426;
    public static final int like_169 = 2131231427;
    public static final int like_170 = 2131231428;
    public static final int like_171 = 2131231429;
    public static final int like_172 = 2131231430;
    public static final int like_173 = 2131231431;
    public static final int like_174 = 2131231432;
    public static final int like_175 = 2131231433;
    public static final int like_176 = 2131231434;
    public static final int like_177 = 2131231435;
    public static final int like_178 = 2131231436;
    public static final int like_179 = 2131231437;
    public static final int like_180 = 2131231438;
    public static final int like_181 = 2131231439;
    public static final int like_182 = 2131231440;
    public static final int like_183 = 2131231441;
    public static final int like_184 = 2131231442;
    public static final int like_185 = 2131231443;
    public static final int like_186 = 2131231444;
    public static final int like_187 = 2131231445;
    public static final int like_188 = 2131231446;
    public static final int like_189 = 2131231447;
    public static final int like_190 = 2131231448;
    public static final int like_191 = 2131231449;
    public static final int like_192 = 2131231450;
    public static final int like_193 = 2131231451;
    public static final int like_194 = 2131231452;
    public static final int like_195 = 2131231453;
    public static final int like_196 = 2131231454;
    public static final int like_197 = 2131231455;
    public static final int like_198 = 2131231456;
    public static final int like_199 = 2131231457;
    /**
     * At like_200 the rule gives 2131231258 + 200 = 2131231458. The tail is always three digits,
     * so this run has no leading zeros to account for.
     */
    public static final int like_200 = 2131231458;
    public static final int like_201 = 2131231459;
    public static final int like_202 = 2131231460;
    public static final int like_203 = 2131231461;
    public static final int like_204 = 2131231462;
    public static final int like_205 = 2131231463;
    public static final int like_206 = 2131231464;
    public static final int like_207 = 2131231465;
    public static final int like_208 = 2131231466;
    public static final int like_209 = 2131231467;
    public static final int like_210 = 2131231468;
    public static final int like_211 = 2131231469;
    public static final int like_212 = 2131231470;
    public static final int like_213 = 2131231471;
    public static final int like_214 = 2131231472;
    public static final int like_215 = 2131231473;
    public static final int like_216 = 2131231474;
    public static final int like_217 = 2131231475;
    public static final int like_218 = 2131231476;
    public static final int like_219 = 2131231477;
    public static final int like_220 = 2131231478;
    public static final int like_221 = 2131231479;
    public static final int like_222 = 2131231480;
    public static final int like_223 = 2131231481;
    public static final int like_224 = 2131231482;
    public static final int like_225 = 2131231483;
    public static final int like_226 = 2131231484;
    public static final int like_227 = 2131231485;
    public static final int like_228 = 2131231486;
    public static final int like_229 = 2131231487;
    public static final int like_230 = 2131231488;
    public static final int like_231 = 2131231489;
    public static final int like_232 = 2131231490;
    public static final int like_233 = 2131231491;
    public static final int like_234 = 2131231492;
    public static final int like_235 = 2131231493;
    public static final int like_236 = 2131231494;
    public static final int like_237 = 2131231495;
    public static final int like_238 = 2131231496;
    public static final int like_239 = 2131231497;
    public static final int like_240 = 2131231498;
    public static final int like_241 = 2131231499;
    public static final int like_242 = 2131231500;
    public static final int like_243 = 2131231501;
    public static final int like_244 = 2131231502;
    public static final int like_245 = 2131231503;
    public static final int like_246 = 2131231504;
    public static final int like_247 = 2131231505;
    public static final int like_248 = 2131231506;
    /**
     * like_249 closes the run at 2131231507. The very next number, 2131231508, belongs to
     * loading_face00, so a check of whether a value falls inside the like_ run needs the inclusive
     * bounds 2131231358 and 2131231507.
     */
    public static final int like_249 = 2131231507;
    /**
     * The loading_face names carry two-digit numbers from 00 to 89, with a leading zero below ten.
     * Each value equals 2131231508 plus that number, so loading_face45 = 2131231508 + 45 =
     * 2131231553. That makes 90 names in an unbroken run.
     */
    public static final int loading_face00 = 2131231508;
    public static final int loading_face01 = 2131231509;
    public static final int loading_face02 = 2131231510;
    public static final int loading_face03 = 2131231511;
    public static final int loading_face04 = 2131231512;
    public static final int loading_face05 = 2131231513;
    public static final int loading_face06 = 2131231514;
    public static final int loading_face07 = 2131231515;
    public static final int loading_face08 = 2131231516;
    public static final int loading_face09 = 2131231517;
    public static final int loading_face10 = 2131231518;
    public static final int loading_face11 = 2131231519;
    public static final int loading_face12 = 2131231520;
    public static final int loading_face13 = 2131231521;
    public static final int loading_face14 = 2131231522;
    public static final int loading_face15 = 2131231523;
    public static final int loading_face16 = 2131231524;
    public static final int loading_face17 = 2131231525;
    public static final int loading_face18 = 2131231526;
    public static final int loading_face19 = 2131231527;
    public static final int loading_face20 = 2131231528;
    public static final int loading_face21 = 2131231529;
    public static final int loading_face22 = 2131231530;
    public static final int loading_face23 = 2131231531;
    public static final int loading_face24 = 2131231532;
    public static final int loading_face25 = 2131231533;
    public static final int loading_face26 = 2131231534;
    public static final int loading_face27 = 2131231535;
    public static final int loading_face28 = 2131231536;
    public static final int loading_face29 = 2131231537;
    public static final int loading_face30 = 2131231538;
    public static final int loading_face31 = 2131231539;
    public static final int loading_face32 = 2131231540;
    public static final int loading_face33 = 2131231541;
    public static final int loading_face34 = 2131231542;
    public static final int loading_face35 = 2131231543;
    public static final int loading_face36 = 2131231544;
    public static final int loading_face37 = 2131231545;
    public static final int loading_face38 = 2131231546;
    public static final int loading_face39 = 2131231547;
    public static final int loading_face40 = 2131231548;
    public static final int loading_face41 = 2131231549;
    public static final int loading_face42 = 2131231550;
    public static final int loading_face43 = 2131231551;
    public static final int loading_face44 = 2131231552;
    public static final int loading_face45 = 2131231553;
    public static final int loading_face46 = 2131231554;
    public static final int loading_face47 = 2131231555;
    public static final int loading_face48 = 2131231556;
    public static final int loading_face49 = 2131231557;
    /**
     * Check partway through: loading_face50 = 2131231508 + 50 = 2131231558, as declared. The
     * leading-zero names 00 to 09 follow the same rule, so loading_face09 is 2131231517.
     */
    public static final int loading_face50 = 2131231558;
    public static final int loading_face51 = 2131231559;
    public static final int loading_face52 = 2131231560;
    public static final int loading_face53 = 2131231561;
    public static final int loading_face54 = 2131231562;
    public static final int loading_face55 = 2131231563;
    public static final int loading_face56 = 2131231564;
    public static final int loading_face57 = 2131231565;
    public static final int loading_face58 = 2131231566;
    public static final int loading_face59 = 2131231567;
    public static final int loading_face60 = 2131231568;
    public static final int loading_face61 = 2131231569;
    public static final int loading_face62 = 2131231570;
    public static final int loading_face63 = 2131231571;
    public static final int loading_face64 = 2131231572;
    public static final int loading_face65 = 2131231573;
    public static final int loading_face66 = 2131231574;
    public static final int loading_face67 = 2131231575;
    public static final int loading_face68 = 2131231576;
    public static final int loading_face69 = 2131231577;
    public static final int loading_face70 = 2131231578;
    public static final int loading_face71 = 2131231579;
    public static final int loading_face72 = 2131231580;
    public static final int loading_face73 = 2131231581;
    public static final int loading_face74 = 2131231582;
    public static final int loading_face75 = 2131231583;
    public static final int loading_face76 = 2131231584;
    public static final int loading_face77 = 2131231585;
    public static final int loading_face78 = 2131231586;
    public static final int loading_face79 = 2131231587;
    public static final int loading_face80 = 2131231588;
    public static final int loading_face81 = 2131231589;
    public static final int loading_face82 = 2131231590;
    public static final int loading_face83 = 2131231591;
    public static final int loading_face84 = 2131231592;
    public static final int loading_face85 = 2131231593;
    public static final int loading_face86 = 2131231594;
    public static final int loading_face87 = 2131231595;
    public static final int loading_face88 = 2131231596;
    /**
     * loading_face89 ends the run at 2131231597. Once the static block has run,
     * loading_icon_category_01 continues at 2131231598, so the two groups together cover
     * 2131231508 through 2131231607. Only the loading_face entries, though, are compile-time
     * constants usable as case labels.
     */
    public static final int loading_face89 = 2131231597;
    /**
     * The ten loading_icon_category_ fields are blank finals filled by the static block with
     * 2131231598 through 2131231607. Numbering starts at 01, so the value is 2131231597 plus the
     * number: category_01 gives 2131231598, and category_10 gives 2131231607.
     */
    public static final int loading_icon_category_01;
    public static final int loading_icon_category_02;
    public static final int loading_icon_category_03;
    public static final int loading_icon_category_04;
    public static final int loading_icon_category_05;
    public static final int loading_icon_category_06;
    public static final int loading_icon_category_07;
    public static final int loading_icon_category_08;
    public static final int loading_icon_category_09;
    public static final int loading_icon_category_10;
    /**
     * loading_logo_normal takes 2131231609, so 2131231608 lies between it and the last category
     * value and matches no name.
     */
    public static final int loading_logo_normal = 2131231609;
    public static final int logo = 2131231611;
    public static final int logo2 = 2131231612;
    public static final int lomo_map = 2131231613;
    /**
     * The m3_ names take 2131231614 through 2131231624 in a row. Here, m3_avd_hide_password is
     * 2131231615, a long way from the plain avd_hide_password at 2131230864.
     */
    public static final int m3_appbar_background = 2131231614;
    public static final int m3_avd_hide_password = 2131231615;
    public static final int m3_avd_show_password = 2131231616;
    public static final int m3_password_eye = 2131231617;
    public static final int m3_popupmenu_background_overlay = 2131231618;
    public static final int m3_radiobutton_ripple = 2131231619;
    public static final int m3_selection_control_ripple = 2131231620;
    public static final int m3_tabs_background = 2131231621;
    public static final int m3_tabs_line_indicator = 2131231622;
    public static final int m3_tabs_rounded_line_indicator = 2131231623;
    public static final int m3_tabs_transparent_background = 2131231624;
    /**
     * The ten material_ic_ entries take 2131231629 through 2131231638 minus one, that is
     * 2131231629 to 2131231637, directly after material_cursor_drawable at 2131231628.
     */
    public static final int material_cursor_drawable = 2131231628;
    public static final int material_ic_calendar_black_24dp = 2131231629;
    public static final int material_ic_clear_black_24dp = 2131231630;
    public static final int material_ic_edit_black_24dp = 2131231631;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231632;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231633;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231634;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231635;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231636;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231637;
    /**
     * The messenger_ names continue straight on from 2131231638 to 2131231646. The large and small
     * bubble entries sit in blue/white order, two values each.
     */
    public static final int messenger_bubble_large_blue = 2131231638;
    public static final int messenger_bubble_large_white = 2131231639;
    public static final int messenger_bubble_small_blue = 2131231640;
    public static final int messenger_bubble_small_white = 2131231641;
    public static final int messenger_button_blue_bg_round = 2131231642;
    public static final int messenger_button_blue_bg_selector = 2131231643;
    public static final int messenger_button_send_round_shadow = 2131231644;
    public static final int messenger_button_white_bg_round = 2131231645;
    public static final int messenger_button_white_bg_selector = 2131231646;
    /**
     * The mtrl_ names run unbroken from 2131231651 to mtrl_tabs_default_indicator at 2131231687:
     * 37 names for 37 numbers. Within the run, the checkbox and switch variants are not paired at
     * any fixed offset.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231651;
    public static final int mtrl_checkbox_button = 2131231652;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231653;
    public static final int mtrl_checkbox_button_icon = 2131231654;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231655;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231656;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231657;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231658;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231659;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231660;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231661;
    public static final int mtrl_dialog_background = 2131231662;
    public static final int mtrl_dropdown_arrow = 2131231663;
    public static final int mtrl_ic_arrow_drop_down = 2131231664;
    public static final int mtrl_ic_arrow_drop_up = 2131231665;
    public static final int mtrl_ic_cancel = 2131231666;
    public static final int mtrl_ic_check_mark = 2131231667;
    public static final int mtrl_ic_checkbox_checked = 2131231668;
    public static final int mtrl_ic_checkbox_unchecked = 2131231669;
    public static final int mtrl_ic_error = 2131231670;
    public static final int mtrl_ic_indeterminate = 2131231671;
    public static final int mtrl_navigation_bar_item_background = 2131231672;
    public static final int mtrl_popupmenu_background = 2131231673;
    public static final int mtrl_popupmenu_background_overlay = 2131231674;
    /**
     * The ten mtrl_switch_thumb_ entries take 2131231675 through 2131231684, with the plain name
     * first and its state variants after it. The two mtrl_switch_track entries follow at
     * 2131231685 and 2131231686.
     */
    public static final int mtrl_switch_thumb = 2131231675;
    public static final int mtrl_switch_thumb_checked = 2131231676;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231677;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231678;
    public static final int mtrl_switch_thumb_pressed = 2131231679;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231680;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231681;
    public static final int mtrl_switch_thumb_unchecked = 2131231682;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231683;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231684;
    public static final int mtrl_switch_track = 2131231685;
    public static final int mtrl_switch_track_decoration = 2131231686;
    public static final int mtrl_tabs_default_indicator = 2131231687;
    /**
     * A long gap precedes this entry: nashville_map takes 2131231737, 50 above
     * mtrl_tabs_default_indicator, so 49 numbers in between match no name here.
     */
    public static final int nashville_map = 2131231737;
    public static final int navigation_empty_icon = 2131231738;
    public static final int nblowout = 2131231739;
    public static final int nmap = 2131231741;
    public static final int noti_small_icon = 2131231743;
    public static final int notice = 2131231744;
    /**
     * The notification_ names are not fully consecutive. notification_bg_normal_pressed takes
     * 2131231753 and notification_icon_background takes 2131231755, so 2131231754 is skipped
     * inside the group.
     */
    public static final int notification_action_background = 2131231747;
    public static final int notification_bg = 2131231748;
    public static final int notification_bg_low = 2131231749;
    public static final int notification_bg_low_normal = 2131231750;
    public static final int notification_bg_low_pressed = 2131231751;
    public static final int notification_bg_normal = 2131231752;
    public static final int notification_bg_normal_pressed = 2131231753;
    public static final int notification_icon_background = 2131231755;
    public static final int notification_template_icon_bg = 2131231756;
    public static final int notification_template_icon_low_bg = 2131231757;
    public static final int notification_tile_bg = 2131231758;
    public static final int notify_panel_notification_icon_bg = 2131231759;
    public static final int np_tooltip_close_btn = 2131231791;
    public static final int overlay_map = 2131231802;
    public static final int photoeditor_thumb = 2131231809;
    public static final int progress_background = 2131231817;
    public static final int progress_circle = 2131231818;
    public static final int progress_gradient_shape = 2131231819;
    public static final int rect_black = 2131231852;
    public static final int rect_white_darkborder = 2131231854;
    /**
     * Blank final set to 2131232029 in the static block. The neighbouring ripple_ entries sit at
     * 2131232040, 2131232045 and 2131232051, with steps of 11, 5 and 6. The value before it,
     * rect_white_darkborder at 2131231854, is 175 lower.
     */
    public static final int ripple_bg_radius_4_selector;
    public static final int ripple_btn_effect_bg = 2131232040;
    public static final int ripple_btn_effect_bg_selector = 2131232045;
    public static final int ripple_radius_4_bg = 2131232051;
    public static final int rise_map = 2131232059;
    public static final int rounded_border_tv = 2131232061;
    /**
     * These rounded_ names are used as they stand. Their values (2131232068, 2131232071,
     * 2131232074, 2131232075, 2131232077, 2131232081 onward) rise with uneven steps, so no entry
     * can be found from another by adding a fixed step.
     */
    public static final int rounded_solid_33000000_strock_ee5555_radius_4 = 2131232068;
    public static final int rounded_solid_67000000_strock_ee5555_radius_4 = 2131232071;
    public static final int rounded_solid_f7f7f7_radius_20 = 2131232074;
    public static final int rounded_solid_f7f7f7_radius_24 = 2131232075;
    public static final int rounded_solid_ff585d_radius_4 = 2131232077;
    public static final int rounded_solid_ffffff_strock_ebebeb_radius_22 = 2131232081;
    public static final int rounded_solid_ffffff_strock_ef3340_radius_22 = 2131232082;
    public static final int rounded_solid_ffffff_strock_ef3340_radius_4 = 2131232083;
    public static final int rounded_strock_99b0f5_solid_f4f7fe_radius_24 = 2131232085;
    /**
     * The four s_arrow_ entries take 2131232090 through 2131232093, with down, right_gray,
     * right_point and up in that order.
     */
    public static final int s_arrow_down = 2131232090;
    public static final int s_arrow_right_gray = 2131232091;
    public static final int s_arrow_right_point = 2131232092;
    public static final int s_arrow_up = 2131232093;
    public static final int shadow_left = 2131232102;
    public static final int shape_web_error_dialog_button_go_shopping = 2131232104;
    public static final int shape_web_error_dialog_button_reload = 2131232105;
    public static final int share_right_top_button_back = 2131232106;
    public static final int share_selector = 2131232107;
    public static final int share_style = 2131232108;
    /**
     * shop_heart, shop_heart_on and shop_heart_selector take 2131232109 through 2131232111. The
     * selector is two above the base here but three above the base in the plain heart group,
     * because that group has an extra _on_pink entry.
     */
    public static final int shop_heart = 2131232109;
    public static final int shop_heart_on = 2131232110;
    public static final int shop_heart_selector = 2131232111;
    public static final int shopping_arrow = 2131232112;
    public static final int sierra_map = 2131232113;
    public static final int sierra_vignette = 2131232114;
    public static final int soft_light = 2131232116;
    public static final int store_go_detailpage_button = 2131232125;
    public static final int store_home = 2131232126;
    public static final int style_arrow = 2131232131;
    public static final int style_arrow_left_off = 2131232132;
    public static final int style_arrow_right_off = 2131232133;
    public static final int style_heart_off = 2131232134;
    public static final int style_share_off = 2131232135;
    public static final int style_storelike_off = 2131232136;
    public static final int sutro_curves = 2131232141;
    public static final int sutro_edge_burn = 2131232142;
    public static final int sutro_metal = 2131232143;
    /**
     * The six t_video_ names take 2131232148 through 2131232153 in a row, from t_video_copy_1 to
     * t_video_tag.
     */
    public static final int t_video_copy_1 = 2131232148;
    public static final int t_video_media = 2131232149;
    public static final int t_video_play = 2131232150;
    public static final int t_video_play2 = 2131232151;
    public static final int t_video_stop = 2131232152;
    public static final int t_video_tag = 2131232153;
    public static final int test_level_drawable = 2131232159;
    public static final int title_header_notification_icon = 2131232176;
    /**
     * Blank final set to 2131232179 in the static block. It sits between
     * title_header_notification_icon (2131232176) and toast_check_icon (2131232180), which keeps
     * the rising order. 2131232177 and 2131232178 stay unmatched.
     */
    public static final int title_search_magnifier;
    public static final int toast_check_icon = 2131232180;
    public static final int toast_info_icon = 2131232181;
    public static final int toaster_color_shift = 2131232182;
    public static final int toaster_curves = 2131232183;
    public static final int toaster_metal = 2131232184;
    public static final int toaster_overlay_map_warm = 2131232185;
    public static final int toaster_soft_light = 2131232186;
    public static final int tooltip_frame_dark = 2131232187;
    public static final int tooltip_frame_light = 2131232188;
    public static final int trans_background_drawable = 2131232190;
    public static final int triangle = 2131232206;
    public static final int valencia_gradient_map = 2131232208;
    public static final int valencia_map = 2131232209;
    public static final int value_editor_seek_bar = 2131232210;
    /**
     * The video_ names run unbroken from 2131232211 to video_vol_on at 2131232228: 18 names for 18
     * numbers.
     */
    public static final int video_audio_mute = 2131232211;
    public static final int video_audio_on = 2131232212;
    public static final int video_compose_cancel = 2131232213;
    public static final int video_compose_circular_progress_bg = 2131232214;
    public static final int video_compose_circular_progress_icon = 2131232215;
    /**
     * video_like_n, video_like_s and video_like_sx take 2131232216 through 2131232218. Their tails
     * are one or two letters and are used as they stand.
     */
    public static final int video_like_n = 2131232216;
    public static final int video_like_s = 2131232217;
    public static final int video_like_sx = 2131232218;
    public static final int video_pause = 2131232219;
    public static final int video_play = 2131232220;
    public static final int video_replay = 2131232221;
    public static final int video_setting = 2131232222;
    public static final int video_share = 2131232223;
    public static final int video_trimmer_left_bar = 2131232224;
    public static final int video_trimmer_progress_bar = 2131232225;
    public static final int video_trimmer_right_bar = 2131232226;
    public static final int video_vol_off = 2131232227;
    public static final int video_vol_on = 2131232228;
    public static final int vignette_map = 2131232229;
    public static final int walden_map = 2131232231;
    /**
     * The web_ names take 2131232232 through 2131232238 with no number skipped, and white_color
     * follows at 2131232239.
     */
    public static final int web_bottom_sheet_back = 2131232232;
    public static final int web_bottom_sheet_indicator = 2131232233;
    public static final int web_close = 2131232234;
    public static final int web_history_back_disabled = 2131232235;
    public static final int web_history_back_enabled = 2131232236;
    public static final int web_history_back_sel = 2131232237;
    public static final int web_history_forward_sel = 2131232238;
    public static final int white_color = 2131232239;
    /**
     * The wmp_ names start at 2131232254 after a gap of 14 above white_color. They run one apart
     * up to wmp_media_un_picked_image_icon at 2131232323. wmp_title_shadow_background then takes
     * 2131232325, skipping 2131232324.
     */
    public static final int wmp_dialog_border = 2131232254;
    public static final int wmp_dialog_button_bg = 2131232255;
    public static final int wmp_media_arrow_down_icon = 2131232256;
    public static final int wmp_media_arrow_up_icon = 2131232257;
    public static final int wmp_media_bottom_dialog_bg = 2131232258;
    /**
     * Each nor/sel/selector triple takes three consecutive values, with the selector at nor + 2.
     * brightness has 2131232259/2131232260/2131232261, and contrast has
     * 2131232267/2131232268/2131232269. The reverse_vertical and rotate_90_degree triples below
     * follow the same pattern.
     */
    public static final int wmp_media_brightness_icon_nor = 2131232259;
    public static final int wmp_media_brightness_icon_sel = 2131232260;
    public static final int wmp_media_brightness_icon_selector = 2131232261;
    public static final int wmp_media_buttom_dialog_close = 2131232262;
    public static final int wmp_media_camera_icon = 2131232263;
    public static final int wmp_media_circle_bg = 2131232264;
    public static final int wmp_media_close = 2131232265;
    public static final int wmp_media_completed_check = 2131232266;
    public static final int wmp_media_contrast_icon_nor = 2131232267;
    public static final int wmp_media_contrast_icon_sel = 2131232268;
    public static final int wmp_media_contrast_icon_selector = 2131232269;
    /**
     * The left and right dialog button entries each take nor_bg, sel_bg and selector in that
     * order: left at 2131232270 to 2131232272, right at 2131232273 to 2131232275. Each right value
     * is therefore its left twin plus three.
     */
    public static final int wmp_media_dialog_left_btn_nor_bg = 2131232270;
    public static final int wmp_media_dialog_left_btn_sel_bg = 2131232271;
    public static final int wmp_media_dialog_left_btn_selector = 2131232272;
    public static final int wmp_media_dialog_right_btn_nor_bg = 2131232273;
    public static final int wmp_media_dialog_right_btn_sel_bg = 2131232274;
    public static final int wmp_media_dialog_right_btn_selector = 2131232275;
    public static final int wmp_media_discover_play = 2131232276;
    public static final int wmp_media_discover_telescopic = 2131232277;
    public static final int wmp_media_editor_sticker_remove = 2131232278;
    public static final int wmp_media_editor_sticker_zoom_icon = 2131232279;
    public static final int wmp_media_editor_sticker_zoom_in_out = 2131232280;
    public static final int wmp_media_image_loading_placeholder_square = 2131232281;
    public static final int wmp_media_image_pick_check_selector = 2131232282;
    public static final int wmp_media_lib_ucrop_ic_cross = 2131232283;
    public static final int wmp_media_lib_ucrop_vector_ic_crop = 2131232284;
    public static final int wmp_media_lib_ucrop_vector_loader = 2131232285;
    public static final int wmp_media_lib_ucrop_vector_loader_animated = 2131232286;
    public static final int wmp_media_mini_play_icon = 2131232287;
    public static final int wmp_media_picked_image_icon = 2131232288;
    public static final int wmp_media_profile_circle_layer = 2131232289;
    public static final int wmp_media_retry_icon = 2131232290;
    /**
     * Same triple pattern: reverse_vertical has nor 2131232291 and selector 2131232293, then
     * rotate_90_degree starts at 2131232294. The two triples sit back to back with nothing between
     * them.
     */
    public static final int wmp_media_reverse_vertical_icon_nor = 2131232291;
    public static final int wmp_media_reverse_vertical_icon_sel = 2131232292;
    public static final int wmp_media_reverse_vertical_icon_selector = 2131232293;
    public static final int wmp_media_rotate_90_degree_icon_nor = 2131232294;
    public static final int wmp_media_rotate_90_degree_icon_sel = 2131232295;
    public static final int wmp_media_rotate_90_degree_icon_selector = 2131232296;
    public static final int wmp_media_selected_item_shadow = 2131232297;
    public static final int wmp_media_sound_mute_icon = 2131232298;
    public static final int wmp_media_sound_on_icon = 2131232299;
    /**
     * For the numbers 0 to 9 as listed, sticker N active equals 2131232300 + 2N, and inactive is
     * active + 1. For example, sticker 7 active is 2131232300 + 14 = 2131232314 and inactive is
     * 2131232315, and sticker 9 inactive is 2131232319.
     */
    public static final int wmp_media_sticker_0_active = 2131232300;
    public static final int wmp_media_sticker_0_inactive = 2131232301;
    public static final int wmp_media_sticker_1_active = 2131232302;
    public static final int wmp_media_sticker_1_inactive = 2131232303;
    public static final int wmp_media_sticker_2_active = 2131232304;
    public static final int wmp_media_sticker_2_inactive = 2131232305;
    public static final int wmp_media_sticker_3_active = 2131232306;
    public static final int wmp_media_sticker_3_inactive = 2131232307;
    public static final int wmp_media_sticker_4_active = 2131232308;
    public static final int wmp_media_sticker_4_inactive = 2131232309;
    public static final int wmp_media_sticker_5_active = 2131232310;
    public static final int wmp_media_sticker_5_inactive = 2131232311;
    public static final int wmp_media_sticker_6_active = 2131232312;
    public static final int wmp_media_sticker_6_inactive = 2131232313;
    public static final int wmp_media_sticker_7_active = 2131232314;
    public static final int wmp_media_sticker_7_inactive = 2131232315;
    public static final int wmp_media_sticker_8_active = 2131232316;
    public static final int wmp_media_sticker_8_inactive = 2131232317;
    public static final int wmp_media_sticker_9_active = 2131232318;
    public static final int wmp_media_sticker_9_inactive = 2131232319;
    /**
     * After the twenty sticker entries, the close_circle, rect and zoom_circle entries continue
     * one apart at 2131232320 through 2131232322.
     */
    public static final int wmp_media_sticker_close_circle = 2131232320;
    public static final int wmp_media_sticker_rect = 2131232321;
    public static final int wmp_media_sticker_zoom_circle = 2131232322;
    public static final int wmp_media_un_picked_image_icon = 2131232323;
    public static final int wmp_title_shadow_background = 2131232325;
    /**
     * ws_appicon takes 2131232366, 41 above wmp_title_shadow_background, so the numbers between
     * them match no name in this table.
     */
    public static final int ws_appicon = 2131232366;
    /**
     * xpro_map holds 2131232367, the highest value in the table. Every value here, including those
     * set in the static block, lies within 2131230762 to 2131232367 inclusive.
     */
    public static final int xpro_map = 2131232367;

    static {
        // The static block runs once, when the class is initialized, and gives each blank final
        // its only value. Java requires every blank static final to be assigned exactly once by
        // the end of static initialization. Dropping a line here, or assigning a field twice,
        // stops the class from compiling.
        btn_1depth_list = 2131230942;
        common_title_view_btn_bg = 2131231091;
        // The ten category assignments run in order from 2131231598 to 2131231607, one apart,
        // matching the declaration order of the fields.
        loading_icon_category_01 = 2131231598;
        loading_icon_category_02 = 2131231599;
        loading_icon_category_03 = 2131231600;
        loading_icon_category_04 = 2131231601;
        loading_icon_category_05 = 2131231602;
        loading_icon_category_06 = 2131231603;
        loading_icon_category_07 = 2131231604;
        loading_icon_category_08 = 2131231605;
        loading_icon_category_09 = 2131231606;
        loading_icon_category_10 = 2131231607;
        // This value, 2131232029, is the only blank final whose neighbours in the table are far
        // away on both sides: 175 above rect_white_darkborder and 11 below ripple_btn_effect_bg.
        ripple_bg_radius_4_selector = 2131232029;
        // Last assignment in the block. Once it completes, class initialization is done, and every
        // field holds the value the rest of the program reads.
        title_search_magnifier = 2131232179;
    }
}
