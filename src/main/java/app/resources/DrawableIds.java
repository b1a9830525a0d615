/*
 * Maps each name to a fixed int, one public static final field per name, with no methods and no
 * state beyond these values. Callers read a field by name and pass the int to whatever lookup
 * takes it; nothing here checks or resolves the number. Most fields are compile-time constants
 * that the Java compiler copies into each class that reads them. Two are blank finals set in the
 * static initializer at the bottom and read from this class at run time. Across all fields the
 * values rise strictly in the order the names sort, so no two names share a number.
 */
package app.resources;

/**
 * Declared final, so no subclass can exist. Editing a literal value here does not reach classes
 * already compiled against this one, because they hold their own copy of the number, so every
 * reader must be rebuilt after a change. The two blank finals are the exception, since their
 * values are fetched from this class each time they are read.
 */
public final class DrawableIds {
    /**
     * First and smallest value. All values sit between 2131230762 and 2131232325, below
     * Integer.MAX_VALUE of 2147483647, so they are all positive. The difference between any two of
     * them fits easily in an int: the widest span, 2131232325 minus 2131230762, is 1563.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230762;
    public static final int abc_action_bar_item_background_material = 2131230763;
    public static final int abc_btn_borderless_material = 2131230764;
    public static final int abc_btn_check_material = 2131230765;
    public static final int abc_btn_check_material_anim = 2131230766;
    /**
     * The _000 and _015 pair takes consecutive values, 2131230767 and 2131230768, as do many
     * related names. That adjacency follows from the sorted order, not from any rule the code
     * enforces, so one id should not be derived by adding 1 to another.
     */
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
    public static final int abc_vector_test = 2131230840;
    /**
     * Values are not contiguous. abc_vector_test above is 2131230840 and this one is 2131230853, a
     * jump of 13 with no field in between, so code that walked a numeric range or counted fields
     * from the numbers would not line up with the names here.
     */
    public static final int alert_button_background_left_round = 2131230853;
    public static final int alert_button_background_right_round = 2131230854;
    public static final int alert_button_background_round = 2131230855;
    public static final int alert_message_shadow_background = 2131230856;
    public static final int alert_shadow_background = 2131230857;
    public static final int avd_hide_password = 2131230864;
    public static final int avd_show_password = 2131230865;
    public static final int bt_deal_gallery_view_pager_indicator_item = 2131230932;
    public static final int bt_deal_gallery_view_pager_indicator_item_gray = 2131230933;
    public static final int bt_deal_gallery_view_pager_indicator_item_white = 2131230934;
    public static final int bt_home_toast_view_pager_indicator_item = 2131230935;
    /**
     * The _nor and _sel variants of each sorting view come in adjacent pairs: 2131230943 and
     * 2131230944 for view 1, up to 2131230948 for view 3 _sel, with all six values running without
     * a gap.
     */
    public static final int btn_3depth_sorting_view_1_nor = 2131230943;
    public static final int btn_3depth_sorting_view_1_sel = 2131230944;
    public static final int btn_3depth_sorting_view_2_nor = 2131230945;
    public static final int btn_3depth_sorting_view_2_sel = 2131230946;
    public static final int btn_3depth_sorting_view_3_nor = 2131230947;
    public static final int btn_3depth_sorting_view_3_sel = 2131230948;
    public static final int btn_checkbox_checked_mtrl = 2131230954;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230955;
    public static final int btn_checkbox_unchecked_mtrl = 2131230956;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230957;
    public static final int btn_radio_off_mtrl = 2131230978;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230979;
    public static final int btn_radio_on_mtrl = 2131230980;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230981;
    /**
     * Three related names take three consecutive values, 2131230997 to 2131230999. The selector
     * name sorts after nor and sel, which is why it gets the highest of the three.
     */
    public static final int btn_top_nor = 2131230997;
    public static final int btn_top_sel = 2131230998;
    public static final int btn_top_selector = 2131230999;
    public static final int cart_count_badge = 2131231008;
    public static final int cart_tab_new_dot = 2131231009;
    /**
     * Blank final with no initializer here. Java requires it to be assigned exactly once in the
     * static block below, so removing that assignment or adding a second one is a compile error.
     * Unlike its neighbours it is not a constant expression, so it cannot be a switch case label,
     * and reading it makes the JVM initialize this class if that has not happened yet. Its value,
     * 2131231097, still fits the sorted order between cart_tab_new_dot at 2131231009 and
     * design_fab_background at 2131231105.
     */
    public static final int deal_list_bottom_line;
    /**
     * Five design_ names share the unbroken run 2131231105 through 2131231109.
     */
    public static final int design_fab_background = 2131231105;
    public static final int design_ic_visibility = 2131231106;
    public static final int design_ic_visibility_off = 2131231107;
    public static final int design_password_eye = 2131231108;
    public static final int design_snackbar_background = 2131231109;
    public static final int error_go_home_background = 2131231120;
    public static final int error_retry_background = 2131231121;
    public static final int home_gnb_scroll_new_dot = 2131231224;
    public static final int home_toast_indicator = 2131231226;
    public static final int home_toast_indicator_selected = 2131231227;
    public static final int ic__2_icon_mw_error_500 = 2131231231;
    public static final int ic_call_answer = 2131231238;
    public static final int ic_call_answer_low = 2131231239;
    public static final int ic_call_answer_video = 2131231240;
    public static final int ic_call_answer_video_low = 2131231241;
    public static final int ic_call_decline = 2131231242;
    public static final int ic_call_decline_low = 2131231243;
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
    public static final int ic_mtrl_checked_circle = 2131231285;
    public static final int ic_mtrl_chip_checked_black = 2131231286;
    public static final int ic_mtrl_chip_checked_circle = 2131231287;
    public static final int ic_mtrl_chip_close_circle = 2131231288;
    public static final int ic_reaction = 2131231293;
    public static final int ic_title_cart = 2131231298;
    public static final int icon_page_blank = 2131231315;
    public static final int img_banner_navigator_gray = 2131231329;
    public static final int img_banner_navigator_red = 2131231330;
    public static final int img_bottom_menu_badge = 2131231331;
    public static final int img_indicator_event_select = 2131231334;
    public static final int img_indicator_event_unselect = 2131231335;
    public static final int img_indicator_white_select = 2131231336;
    public static final int img_indicator_white_unselect = 2131231337;
    public static final int img_rollingbanner_nav_full = 2131231351;
    public static final int img_rollingbanner_nav_line = 2131231352;
    public static final int indicator_event_popup = 2131231354;
    /**
     * Ten material_ names occupy 2131231628 through 2131231637 without a gap. This block follows a
     * jump of 274 from indicator_event_popup at 2131231354.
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
    public static final int mtrl_dialog_background = 2131231662;
    public static final int mtrl_dropdown_arrow = 2131231663;
    public static final int mtrl_ic_arrow_drop_down = 2131231664;
    public static final int mtrl_ic_arrow_drop_up = 2131231665;
    public static final int mtrl_ic_cancel = 2131231666;
    public static final int mtrl_ic_error = 2131231670;
    public static final int mtrl_navigation_bar_item_background = 2131231672;
    public static final int mtrl_popupmenu_background = 2131231673;
    public static final int mtrl_tabs_default_indicator = 2131231687;
    public static final int navigation_empty_icon = 2131231738;
    /**
     * The thirteen notification_ and notify_ names form one unbroken block, 2131231747 through
     * 2131231759.
     */
    public static final int notification_action_background = 2131231747;
    public static final int notification_bg = 2131231748;
    public static final int notification_bg_low = 2131231749;
    public static final int notification_bg_low_normal = 2131231750;
    public static final int notification_bg_low_pressed = 2131231751;
    public static final int notification_bg_normal = 2131231752;
    public static final int notification_bg_normal_pressed = 2131231753;
    public static final int notification_expand_icon = 2131231754;
    public static final int notification_icon_background = 2131231755;
    public static final int notification_template_icon_bg = 2131231756;
    public static final int notification_template_icon_low_bg = 2131231757;
    public static final int notification_tile_bg = 2131231758;
    public static final int notify_panel_notification_icon_bg = 2131231759;
    public static final int progress_background = 2131231817;
    public static final int progress_gradient_shape = 2131231819;
    /**
     * Isolated value with wide gaps on both sides: 275 above progress_gradient_shape at 2131231819
     * and 65 below test_level_drawable at 2131232159. Neighbours in this list are therefore not
     * neighbours in number.
     */
    public static final int scroll_normal_selector_item_main_pointer = 2131232094;
    public static final int test_level_drawable = 2131232159;
    public static final int toast_check_icon = 2131232180;
    public static final int toast_info_icon = 2131232181;
    public static final int tooltip_frame_dark = 2131232187;
    public static final int tooltip_frame_light = 2131232188;
    /**
     * Second blank final, assigned 2131232189 in the static block. That value lies directly after
     * tooltip_frame_light at 2131232188, which keeps the strictly rising order. The rules for
     * deal_list_bottom_line apply here too: one assignment only, no use as a case label, and the
     * value is read at run time rather than inlined.
     */
    public static final int trans_background;
    public static final int web_close = 2131232234;
    public static final int web_history_back_disabled = 2131232235;
    public static final int web_history_back_enabled = 2131232236;
    public static final int web_history_back_sel = 2131232237;
    public static final int web_history_forward_sel = 2131232238;
    /**
     * Last and largest value, 2131232325, which is 87 above web_history_forward_sel at 2131232238.
     */
    public static final int wmp_title_shadow_background = 2131232325;

    static {
        // The static block runs once, when the class is first initialized, and finishes before any
        // read of the two blank finals returns. The two assignments are independent, so their
        // order does not matter.
        deal_list_bottom_line = 2131231097;
        // Both blank finals get their only assignment in this block, and being final, neither can
        // be overwritten by later code.
        trans_background = 2131232189;
    }
}
