/*
 * Holds one int id per drawable name as public static final fields on a final class with no
 * methods, so callers read the values directly and nothing is computed here. Most fields get a
 * literal in their declaration and are compile-time constants. The rest are declared blank and get
 * their value in the static initializer at the bottom, which runs once when the class is first
 * initialized. Values increase strictly in declaration order, which follows the ASCII order of the
 * names, so no two fields share a value.
 */
package app.resources4;

/**
 * R类的资源名常量
 */
public final class DrawableIds {
    /**
     * The abc_ fields from here to abc_vector_test step by exactly one, from 2131230762 to
     * 2131230840, which makes 79 fields and 79 values. Inside this run a new field cannot take a
     * value between two neighbours without repeating one that is already used.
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
    /**
     * 开关的圆点背景
     */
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
    /**
     * Values jump here: abc_vector_test holds 2131230840 and this field holds 2131230853, so no
     * field of this class uses the twelve values in between. Neighbours in this list are not
     * always one apart.
     */
    public static final int alert_button_background_left_round = 2131230853;
    public static final int alert_button_background_right_round = 2131230854;
    public static final int alert_button_background_round = 2131230855;
    public static final int alert_message_shadow_background = 2131230856;
    public static final int alert_shadow_background = 2131230857;
    /**
     * amaro_map has no initializer, so it is a blank final. Java requires it to be assigned
     * exactly once during class initialization, and the static block does this with 2131230858.
     * That value falls between alert_shadow_background (2131230857) and avd_hide_password
     * (2131230864).
     */
    public static final int amaro_map;
    /**
     * avd_hide_password has a literal initializer, so it is a compile-time constant. javac copies
     * 2131230864 into every class that reads it, and reading it does not initialize DrawableIds.
     * It may also serve as a switch case label. Changing such a value leaves callers built earlier
     * with the old number until they are recompiled.
     */
    public static final int avd_hide_password = 2131230864;
    public static final int avd_show_password = 2131230865;
    /**
     * blackboard and the five brannan_ fields are blank finals like amaro_map. The brannan_ group
     * is assigned the consecutive values 2131230927 through 2131230931.
     */
    public static final int blackboard;
    public static final int brannan_blowout;
    public static final int brannan_contrast;
    public static final int brannan_luma;
    public static final int brannan_process;
    public static final int brannan_screen;
    /**
     * The four btn_checkbox_ values run from 2131230954 to 2131230957 without gaps. The next
     * field, btn_radio_off_mtrl, jumps to 2131230978.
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
     * This _nor, _sel and _selector triple takes three consecutive values, 2131230997 to
     * 2131230999. The same suffix pattern with consecutive values recurs for several wmp_media_
     * icons further down.
     */
    public static final int btn_top_nor = 2131230997;
    public static final int btn_top_sel = 2131230998;
    public static final int btn_top_selector = 2131230999;
    public static final int cart_count_badge = 2131231008;
    public static final int design_fab_background = 2131231105;
    public static final int design_ic_visibility = 2131231106;
    public static final int design_ic_visibility_off = 2131231107;
    public static final int design_password_eye = 2131231108;
    public static final int design_snackbar_background = 2131231109;
    /**
     * The four earlybird_ fields and edge_burn are blank finals, set in the static block to the
     * run 2131231114 through 2131231118. error_go_home_background at 2131231120 follows after one
     * unused value.
     */
    public static final int earlybird_blowout;
    public static final int earlybird_curves;
    public static final int earlybird_map;
    public static final int earlybird_overlay_map;
    public static final int edge_burn;
    public static final int error_go_home_background = 2131231120;
    public static final int error_retry_background = 2131231121;
    /**
     * The hefe_ fields take 2131231215 to 2131231218 and the hudson_ pair takes 2131231229 and
     * 2131231230, all assigned in the static block. ic__2_icon_mw_error_500 at 2131231231 directly
     * follows hudson_map.
     */
    public static final int hefe_gradient_map;
    public static final int hefe_map;
    public static final int hefe_metal;
    public static final int hefe_soft_light;
    public static final int hudson_background;
    public static final int hudson_map;
    public static final int ic__2_icon_mw_error_500 = 2131231231;
    /**
     * The six ic_call_ values run from 2131231238 to 2131231243 without gaps, and each base name
     * is followed by its _low variant.
     */
    public static final int ic_call_answer = 2131231238;
    public static final int ic_call_answer_low = 2131231239;
    public static final int ic_call_answer_video = 2131231240;
    public static final int ic_call_answer_video_low = 2131231241;
    public static final int ic_call_decline = 2131231242;
    public static final int ic_call_decline_low = 2131231243;
    public static final int ic_clock_black_24dp = 2131231247;
    /**
     * The ic_icon_ values skip 2131231266 between ic_icon_chevron_forward_normal_24 and
     * ic_icon_close. They also skip 2131231269 through 2131231271 between ic_icon_double_u_24 and
     * ic_icon_search.
     */
    public static final int ic_icon_back = 2131231261;
    public static final int ic_icon_chevron_back_active_24 = 2131231262;
    public static final int ic_icon_chevron_back_normal_24 = 2131231263;
    public static final int ic_icon_chevron_forward_active_24 = 2131231264;
    public static final int ic_icon_chevron_forward_normal_24 = 2131231265;
    public static final int ic_icon_close = 2131231267;
    public static final int ic_icon_double_u_24 = 2131231268;
    public static final int ic_icon_search = 2131231272;
    /**
     * 搜索图标
     */
    public static final int ic_icon_search_24 = 2131231273;
    public static final int ic_icon_share_24 = 2131231274;
    public static final int ic_keyboard_black_24dp = 2131231277;
    /**
     * The four ic_mtrl_ values, 2131231285 to 2131231288, are consecutive.
     */
    public static final int ic_mtrl_checked_circle = 2131231285;
    public static final int ic_mtrl_chip_checked_black = 2131231286;
    public static final int ic_mtrl_chip_checked_circle = 2131231287;
    public static final int ic_mtrl_chip_close_circle = 2131231288;
    public static final int ic_reaction = 2131231293;
    public static final int ic_title_cart = 2131231298;
    /**
     * inkwell_map (2131231355) and kelvin_map (2131231356) are adjacent, while lomo_map jumps to
     * 2131231613. All three are bound in the static block.
     */
    public static final int inkwell_map;
    public static final int kelvin_map;
    public static final int lomo_map;
    /**
     * The ten material_ fields take the consecutive values 2131231628 through 2131231637, in the
     * same order as their names.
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
     * The mtrl_ values are consecutive only up to mtrl_ic_cancel (2131231666). After that they
     * skip to 2131231670, 2131231672, 2131231673 and 2131231687.
     */
    public static final int mtrl_dialog_background = 2131231662;
    public static final int mtrl_dropdown_arrow = 2131231663;
    public static final int mtrl_ic_arrow_drop_down = 2131231664;
    public static final int mtrl_ic_arrow_drop_up = 2131231665;
    public static final int mtrl_ic_cancel = 2131231666;
    public static final int mtrl_ic_error = 2131231670;
    public static final int mtrl_navigation_bar_item_background = 2131231672;
    public static final int mtrl_popupmenu_background = 2131231673;
    public static final int mtrl_tabs_default_indicator = 2131231687;
    /**
     * Blank and initialized fields interleave here. nashville_map (2131231737), nblowout
     * (2131231739) and nmap (2131231741) come from the static block, while navigation_empty_icon
     * (2131231738) has a literal. The two kinds differ only in how the value is bound, not in how
     * they are numbered.
     */
    public static final int nashville_map;
    public static final int navigation_empty_icon = 2131231738;
    public static final int nblowout;
    public static final int nmap;
    public static final int notification_action_background = 2131231747;
    public static final int notification_bg = 2131231748;
    public static final int notification_bg_low = 2131231749;
    public static final int notification_bg_low_normal = 2131231750;
    public static final int notification_bg_low_pressed = 2131231751;
    public static final int notification_bg_normal = 2131231752;
    public static final int notification_bg_normal_pressed = 2131231753;
    /**
     * The modifiers are written in a different order from the other lines, which Java accepts with
     * the same meaning, so this field is a compile-time constant like its neighbours. Its value
     * 2131231755 skips 2131231754.
     */
    final public static int notification_icon_background = 2131231755;
    public static final int notification_template_icon_bg = 2131231756;
    public static final int notification_template_icon_low_bg = 2131231757;
    public static final int notification_tile_bg = 2131231758;
    public static final int notify_panel_notification_icon_bg = 2131231759;
    /**
     * overlay_map is a blank final. Its value 2131231802 sits between
     * notify_panel_notification_icon_bg (2131231759) and photoeditor_thumb (2131231809).
     */
    public static final int overlay_map;
    public static final int photoeditor_thumb = 2131231809;
    public static final int progress_background = 2131231817;
    public static final int progress_gradient_shape = 2131231819;
    public static final int ripple_btn_effect_bg = 2131232040;
    public static final int ripple_btn_effect_bg_selector = 2131232045;
    public static final int rise_map;
    /**
     * rounded_border_tv is the only rounded_ field set in the static block. The other rounded_
     * fields carry literals from 2131232068 to 2131232085, with unused values between several
     * neighbouring pairs.
     */
    public static final int rounded_border_tv;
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
     * sierra_, soft_light and sutro_ are all blank finals. The sutro_ trio takes the consecutive
     * values 2131232141 through 2131232143.
     */
    public static final int sierra_map;
    public static final int sierra_vignette;
    public static final int soft_light;
    public static final int sutro_curves;
    public static final int sutro_edge_burn;
    public static final int sutro_metal;
    public static final int test_level_drawable = 2131232159;
    public static final int toast_check_icon = 2131232180;
    public static final int toast_info_icon = 2131232181;
    /**
     * The five toaster_ blank finals fill 2131232182 through 2131232186. That range lies exactly
     * between toast_info_icon (2131232181) and tooltip_frame_dark (2131232187), so the contiguous
     * run has literal-initialized fields on both sides.
     */
    public static final int toaster_color_shift;
    public static final int toaster_curves;
    public static final int toaster_metal;
    public static final int toaster_overlay_map_warm;
    public static final int toaster_soft_light;
    public static final int tooltip_frame_dark = 2131232187;
    public static final int tooltip_frame_light = 2131232188;
    public static final int trans_background_drawable = 2131232190;
    /**
     * The valencia_ pair (2131232208, 2131232209) and video_audio_ pair (2131232211, 2131232212)
     * are blank finals. value_editor_seek_bar sits between them with the literal 2131232210.
     */
    public static final int valencia_gradient_map;
    public static final int valencia_map;
    public static final int value_editor_seek_bar = 2131232210;
    public static final int video_audio_mute;
    public static final int video_audio_on;
    /**
     * The video_compose_ values are 2131232213 to 2131232215 and the video_trimmer_ values are
     * 2131232224 to 2131232226. Each trio is contiguous, with a gap between the two trios.
     */
    public static final int video_compose_cancel = 2131232213;
    public static final int video_compose_circular_progress_bg = 2131232214;
    public static final int video_compose_circular_progress_icon = 2131232215;
    public static final int video_trimmer_left_bar = 2131232224;
    public static final int video_trimmer_progress_bar = 2131232225;
    public static final int video_trimmer_right_bar = 2131232226;
    public static final int vignette_map;
    public static final int walden_map;
    /**
     * The five web_ values, 2131232234 to 2131232238, are consecutive.
     */
    public static final int web_close = 2131232234;
    public static final int web_history_back_disabled = 2131232235;
    public static final int web_history_back_enabled = 2131232236;
    public static final int web_history_back_sel = 2131232237;
    public static final int web_history_forward_sel = 2131232238;
    /**
     * Both wmp_media_arrow_ fields are blank finals, set to 2131232256 and 2131232257. The
     * literal-initialized wmp_media_bottom_dialog_bg continues at 2131232258.
     */
    public static final int wmp_media_arrow_down_icon;
    public static final int wmp_media_arrow_up_icon;
    public static final int wmp_media_bottom_dialog_bg = 2131232258;
    /**
     * The brightness, contrast and both dialog button groups each take consecutive _nor, _sel and
     * _selector values. For example, 2131232259, 2131232260 and 2131232261 belong to brightness.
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
    public static final int wmp_media_dialog_left_btn_nor_bg = 2131232270;
    public static final int wmp_media_dialog_left_btn_sel_bg = 2131232271;
    public static final int wmp_media_dialog_left_btn_selector = 2131232272;
    public static final int wmp_media_dialog_right_btn_nor_bg = 2131232273;
    public static final int wmp_media_dialog_right_btn_sel_bg = 2131232274;
    public static final int wmp_media_dialog_right_btn_selector = 2131232275;
    /**
     * wmp_media_discover_play and wmp_media_discover_telescopic are blank finals with 2131232276
     * and 2131232277. wmp_media_image_loading_placeholder_square is another, with 2131232281.
     */
    public static final int wmp_media_discover_play;
    public static final int wmp_media_discover_telescopic;
    public static final int wmp_media_editor_sticker_remove = 2131232278;
    public static final int wmp_media_editor_sticker_zoom_icon = 2131232279;
    public static final int wmp_media_editor_sticker_zoom_in_out = 2131232280;
    public static final int wmp_media_image_loading_placeholder_square;
    public static final int wmp_media_image_pick_check_selector = 2131232282;
    /**
     * The four wmp_media_lib_ucrop_ values run without gaps from 2131232283 to 2131232286.
     */
    public static final int wmp_media_lib_ucrop_ic_cross = 2131232283;
    public static final int wmp_media_lib_ucrop_vector_ic_crop = 2131232284;
    public static final int wmp_media_lib_ucrop_vector_loader = 2131232285;
    public static final int wmp_media_lib_ucrop_vector_loader_animated = 2131232286;
    public static final int wmp_media_mini_play_icon = 2131232287;
    public static final int wmp_media_picked_image_icon = 2131232288;
    public static final int wmp_media_profile_circle_layer = 2131232289;
    public static final int wmp_media_retry_icon = 2131232290;
    /**
     * The reverse_vertical and rotate_90_degree triples take 2131232291 to 2131232293 and
     * 2131232294 to 2131232296.
     */
    public static final int wmp_media_reverse_vertical_icon_nor = 2131232291;
    public static final int wmp_media_reverse_vertical_icon_sel = 2131232292;
    public static final int wmp_media_reverse_vertical_icon_selector = 2131232293;
    public static final int wmp_media_rotate_90_degree_icon_nor = 2131232294;
    public static final int wmp_media_rotate_90_degree_icon_sel = 2131232295;
    public static final int wmp_media_rotate_90_degree_icon_selector = 2131232296;
    public static final int wmp_media_selected_item_shadow = 2131232297;
    /**
     * The sound mute/on pair is bound in the static block to 2131232298 and 2131232299.
     */
    public static final int wmp_media_sound_mute_icon;
    public static final int wmp_media_sound_on_icon;
    /**
     * The twenty wmp_media_sticker_N_ fields, N from 0 to 9, are blank finals. Each pair's _active
     * field gets 2131232300 + 2N and its _inactive field one more. For example, N = 3 gives
     * 2131232306 and 2131232307.
     */
    public static final int wmp_media_sticker_0_active;
    public static final int wmp_media_sticker_0_inactive;
    public static final int wmp_media_sticker_1_active;
    public static final int wmp_media_sticker_1_inactive;
    public static final int wmp_media_sticker_2_active;
    public static final int wmp_media_sticker_2_inactive;
    public static final int wmp_media_sticker_3_active;
    public static final int wmp_media_sticker_3_inactive;
    public static final int wmp_media_sticker_4_active;
    public static final int wmp_media_sticker_4_inactive;
    public static final int wmp_media_sticker_5_active;
    public static final int wmp_media_sticker_5_inactive;
    public static final int wmp_media_sticker_6_active;
    public static final int wmp_media_sticker_6_inactive;
    public static final int wmp_media_sticker_7_active;
    public static final int wmp_media_sticker_7_inactive;
    public static final int wmp_media_sticker_8_active;
    public static final int wmp_media_sticker_8_inactive;
    public static final int wmp_media_sticker_9_active;
    public static final int wmp_media_sticker_9_inactive;
    /**
     * wmp_media_sticker_close_circle at 2131232320 directly follows sticker_9_inactive
     * (2131232319).
     */
    public static final int wmp_media_sticker_close_circle = 2131232320;
    public static final int wmp_media_sticker_rect = 2131232321;
    public static final int wmp_media_sticker_zoom_circle = 2131232322;
    public static final int wmp_media_un_picked_image_icon = 2131232323;
    /**
     * wmp_title_shadow_background at 2131232325 leaves 2131232324 unused.
     */
    public static final int wmp_title_shadow_background = 2131232325;
    /**
     * xpro_map is the last field and, at 2131232367, holds the largest value in the class. It is a
     * blank final.
     */
    public static final int xpro_map;

    // Assigned at class init so these ids are not inlined as compile-time constants
    static {
        // Each blank final declared above must be assigned exactly once here. Leaving one out or
        // assigning one twice is a compile error, and assigning a field that already has a literal
        // initializer is rejected as well.
        amaro_map = 2131230858;
        blackboard = 2131230904;
        brannan_blowout = 2131230927;
        brannan_contrast = 2131230928;
        brannan_luma = 2131230929;
        brannan_process = 2131230930;
        brannan_screen = 2131230931;
        earlybird_blowout = 2131231114;
        earlybird_curves = 2131231115;
        earlybird_map = 2131231116;
        earlybird_overlay_map = 2131231117;
        edge_burn = 2131231118;
        hefe_gradient_map = 2131231215;
        hefe_map = 2131231216;
        hefe_metal = 2131231217;
        hefe_soft_light = 2131231218;
        hudson_background = 2131231229;
        hudson_map = 2131231230;
        inkwell_map = 2131231355;
        kelvin_map = 2131231356;
        lomo_map = 2131231613;
        nashville_map = 2131231737;
        // nblowout and nmap are not adjacent values: 2131231740 belongs to no field of this class.
        nblowout = 2131231739;
        nmap = 2131231741;
        overlay_map = 2131231802;
        rise_map = 2131232059;
        rounded_border_tv = 2131232061;
        sierra_map = 2131232113;
        sierra_vignette = 2131232114;
        soft_light = 2131232116;
        sutro_curves = 2131232141;
        sutro_edge_burn = 2131232142;
        sutro_metal = 2131232143;
        toaster_color_shift = 2131232182;
        toaster_curves = 2131232183;
        toaster_metal = 2131232184;
        toaster_overlay_map_warm = 2131232185;
        toaster_soft_light = 2131232186;
        valencia_gradient_map = 2131232208;
        valencia_map = 2131232209;
        // These fields are not constant variables, so a switch case label cannot name them. The
        // first read of any of them initializes DrawableIds and runs this whole block once.
        video_audio_mute = 2131232211;
        video_audio_on = 2131232212;
        vignette_map = 2131232229;
        walden_map = 2131232231;
        wmp_media_arrow_down_icon = 2131232256;
        wmp_media_arrow_up_icon = 2131232257;
        wmp_media_discover_play = 2131232276;
        wmp_media_discover_telescopic = 2131232277;
        wmp_media_image_loading_placeholder_square = 2131232281;
        wmp_media_sound_mute_icon = 2131232298;
        wmp_media_sound_on_icon = 2131232299;
        // The assignments follow declaration order. Their order inside the block does not change
        // any result, because each one stores a literal and none reads another field.
        wmp_media_sticker_0_active = 2131232300;
        wmp_media_sticker_0_inactive = 2131232301;
        wmp_media_sticker_1_active = 2131232302;
        wmp_media_sticker_1_inactive = 2131232303;
        wmp_media_sticker_2_active = 2131232304;
        wmp_media_sticker_2_inactive = 2131232305;
        wmp_media_sticker_3_active = 2131232306;
        wmp_media_sticker_3_inactive = 2131232307;
        wmp_media_sticker_4_active = 2131232308;
        wmp_media_sticker_4_inactive = 2131232309;
        wmp_media_sticker_5_active = 2131232310;
        wmp_media_sticker_5_inactive = 2131232311;
        wmp_media_sticker_6_active = 2131232312;
        wmp_media_sticker_6_inactive = 2131232313;
        wmp_media_sticker_7_active = 2131232314;
        wmp_media_sticker_7_inactive = 2131232315;
        wmp_media_sticker_8_active = 2131232316;
        wmp_media_sticker_8_inactive = 2131232317;
        wmp_media_sticker_9_active = 2131232318;
        wmp_media_sticker_9_inactive = 2131232319;
        xpro_map = 2131232367;
    }

}
