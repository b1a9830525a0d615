/*
 * Names a fixed set of int values in runs where each value is one more than the one above, with
 * jumps between runs. Taking the static block's values in their declared places, every value is
 * larger than the one before it, so no two names share a value. Every field but ayp_12sp and
 * ayp_8dp is a compile-time constant, which Java inlines into any class that reads it, so a
 * changed value here reaches those classes only when they are recompiled. Those two are assigned
 * in the static block, read at run time, and initialize the class on first access.
 */
package app.resource;

public final class Dimens {
    /**
     * This first run holds 81 consecutive values, from 2131165227 to 2131165307, one per line. A
     * field's value minus 2131165227 gives its place in the run counting from zero;
     * abc_action_bar_elevation_material, the sixth, is 2131165232. A name added inside this run
     * has no free number that does not collide with a neighbour.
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
    public static final int abc_cascading_menus_min_smallest_width = 2131165249;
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
     * These are blank finals, so Java requires the static block to assign each one exactly once; a
     * missing or second assignment fails to compile. Because they are not constant expressions,
     * they cannot serve as switch case labels or annotation values, unlike the other fields here.
     */
    public static final int ayp_12sp;
    public static final int ayp_8dp;
    /**
     * Together with 2131165322 and 2131165323 from the static block, these form a run of five from
     * 2131165322 to 2131165326. The 14 numbers from 2131165308 through 2131165321 are not used by
     * any field.
     */
    public static final int ayp_menu_dialog_container_margin = 2131165324;
    public static final int ayp_menu_item_padding = 2131165325;
    public static final int ayp_menu_item_text_size = 2131165326;
    /**
     * A run of seven, 2131165364 to 2131165370, after a gap of 37 unused numbers following
     * 2131165326.
     */
    public static final int compat_button_inset_horizontal_material = 2131165364;
    public static final int compat_button_inset_vertical_material = 2131165365;
    public static final int compat_button_padding_horizontal_material = 2131165366;
    public static final int compat_button_padding_vertical_material = 2131165367;
    public static final int compat_control_corner_material = 2131165368;
    public static final int compat_notification_large_icon_max_height = 2131165369;
    public static final int compat_notification_large_icon_max_width = 2131165370;
    /**
     * A pair, 2131165421 and 2131165422, after a gap of 50 numbers from 2131165371 through
     * 2131165420.
     */
    public static final int disabled_alpha_material_dark = 2131165421;
    public static final int disabled_alpha_material_light = 2131165422;
    /**
     * Three in a row, 2131165459 to 2131165461.
     */
    public static final int fastscroll_default_thickness = 2131165459;
    public static final int fastscroll_margin = 2131165460;
    public static final int fastscroll_minimum_range = 2131165461;
    /**
     * A run of seven, 2131165464 to 2131165470; 2131165462 and 2131165463 are skipped before it.
     */
    public static final int highlight_alpha_material_colored = 2131165464;
    public static final int highlight_alpha_material_dark = 2131165465;
    public static final int highlight_alpha_material_light = 2131165466;
    public static final int hint_alpha_material_dark = 2131165467;
    public static final int hint_alpha_material_light = 2131165468;
    public static final int hint_pressed_alpha_material_dark = 2131165469;
    public static final int hint_pressed_alpha_material_light = 2131165470;
    /**
     * Three values, 2131165473 to 2131165475, after skipping 2131165471 and 2131165472.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165473;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165474;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165475;
    /**
     * The values jump by 531, from 2131165475 to 2131166006, then run fifteen values to
     * 2131166020, so notification_top_pad_large_text, the fifteenth, is 2131166006 plus 14.
     */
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
     * The final run has eight values, 2131166055 to 2131166062, and tooltip_y_offset_touch holds
     * the largest value in the class.
     */
    public static final int tooltip_corner_radius = 2131166055;
    public static final int tooltip_horizontal_padding = 2131166056;
    public static final int tooltip_margin = 2131166057;
    public static final int tooltip_precise_anchor_extra_offset = 2131166058;
    public static final int tooltip_precise_anchor_threshold = 2131166059;
    public static final int tooltip_vertical_padding = 2131166060;
    public static final int tooltip_y_offset_non_touch = 2131166061;
    public static final int tooltip_y_offset_touch = 2131166062;

    static {
        // Runs once, when the class is initialized and before any reader sees these two fields.
        // The values fill the two slots just below ayp_menu_dialog_container_margin at 2131165324.
        ayp_12sp = 2131165322;
        ayp_8dp = 2131165323;
    }
}
