/*
 * Holds 539 named int constants, each declared public static final with a literal value, so each
 * is a compile-time constant that the Java compiler copies into any class that reads it. No code
 * here reads, computes or changes them; the class only ties fixed numbers to names. Names run in
 * ASCII order, uppercase before lowercase and '_' after letters of both cases. Values rise
 * strictly in that same order, from 2131361793 to 2131364234, so no two constants share a value.
 */
package app.resources4;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but every member is static, so reads go through the class name, as in
 * ViewIds.top, and an instance gives access to nothing more.
 */
public final class ViewIds {
    /**
     * The eight uppercase names sort first because ASCII puts 'A' to 'Z' (65 to 90) below 'a' to
     * 'z' (97 to 122). BOTTOM_END, at 2131361793, holds the smallest value in the class.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    /**
     * Values are not contiguous: BOTTOM_START is 2131361794 and NO_DEBUG is 2131361798, four
     * apart. The numbers in this range are not all used, so a constant's value cannot be worked
     * out from a neighbour by adding one.
     */
    public static final int NO_DEBUG = 2131361798;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take the consecutive values 2131361800, 2131361801 and
     * 2131361802, in the same order as their names.
     */
    public static final int SHOW_ALL = 2131361800;
    public static final int SHOW_PATH = 2131361801;
    /**
     * Values sit close to the int limit, so arithmetic on them overflows quickly: BOTTOM_END +
     * BOTTOM_START = 4262723587, which exceeds 2147483647 and wraps to a negative int.
     */
    public static final int SHOW_PROGRESS = 2131361802;
    /**
     * Each field is a constant variable and no two values are equal. Any mix of them can serve as
     * case labels in one switch statement without a duplicate-label compile error.
     */
    public static final int TOP_END = 2131361804;
    public static final int TOP_START = 2131361805;
    /**
     * The value order carries straight across the change from uppercase to lowercase names:
     * TOP_START is 2131361805 and accelerate takes the next integer, 2131361806.
     */
    public static final int accelerate = 2131361806;
    public static final int accessibility_action_clickable_span = 2131361807;
    /**
     * The 32 custom-action constants, with suffixes 0 to 31, hold the consecutive values
     * 2131361808 to 2131361839. They follow the string order of the names, not the numeric order
     * of the suffixes: _1 is 2131361809, _10 is 2131361810, and _2 comes only after _19.
     */
    public static final int accessibility_custom_action_0 = 2131361808;
    public static final int accessibility_custom_action_1 = 2131361809;
    public static final int accessibility_custom_action_10 = 2131361810;
    public static final int accessibility_custom_action_11 = 2131361811;
    public static final int accessibility_custom_action_12 = 2131361812;
    public static final int accessibility_custom_action_13 = 2131361813;
    public static final int accessibility_custom_action_14 = 2131361814;
    public static final int accessibility_custom_action_15 = 2131361815;
    public static final int accessibility_custom_action_16 = 2131361816;
    public static final int accessibility_custom_action_17 = 2131361817;
    public static final int accessibility_custom_action_18 = 2131361818;
    public static final int accessibility_custom_action_19 = 2131361819;
    /**
     * Because string order puts "2" after "19", suffix 2 gets 2131361820, eleven above suffix 1.
     * The formula 2131361808 plus the suffix gives the right value only for suffixes 0 and 1. For
     * suffix 10 it would give 2131361818, but the field holds 2131361810.
     */
    public static final int accessibility_custom_action_2 = 2131361820;
    public static final int accessibility_custom_action_20 = 2131361821;
    public static final int accessibility_custom_action_21 = 2131361822;
    public static final int accessibility_custom_action_22 = 2131361823;
    public static final int accessibility_custom_action_23 = 2131361824;
    public static final int accessibility_custom_action_24 = 2131361825;
    public static final int accessibility_custom_action_25 = 2131361826;
    public static final int accessibility_custom_action_26 = 2131361827;
    public static final int accessibility_custom_action_27 = 2131361828;
    public static final int accessibility_custom_action_28 = 2131361829;
    public static final int accessibility_custom_action_29 = 2131361830;
    public static final int accessibility_custom_action_3 = 2131361831;
    /**
     * Suffix 30 follows suffix 3 directly (2131361831, then 2131361832), because the bare "3" is a
     * prefix of "30" and a prefix sorts first.
     */
    public static final int accessibility_custom_action_30 = 2131361832;
    public static final int accessibility_custom_action_31 = 2131361833;
    public static final int accessibility_custom_action_4 = 2131361834;
    public static final int accessibility_custom_action_5 = 2131361835;
    public static final int accessibility_custom_action_6 = 2131361836;
    public static final int accessibility_custom_action_7 = 2131361837;
    public static final int accessibility_custom_action_8 = 2131361838;
    /**
     * Suffix 9 ends the run with 2131361839, the highest value in the group, although 31 is the
     * highest suffix. _31 sits at 2131361833, between _30 and _4.
     */
    public static final int accessibility_custom_action_9 = 2131361839;
    /**
     * actionDown comes before action_apply_filter_to_photo_editor because 'D' (68) sorts below '_'
     * (95). The three camel-case names actionDown, actionDownUp and actionUp take 2131361842 to
     * 2131361844, and the underscore names start at 2131361845.
     */
    public static final int actionDown = 2131361842;
    public static final int actionDownUp = 2131361843;
    public static final int actionUp = 2131361844;
    public static final int action_apply_filter_to_photo_editor = 2131361845;
    public static final int action_apply_filter_to_video_editor = 2131361846;
    /**
     * action_bar and its six longer extensions take seven consecutive values, 2131361847 to
     * 2131361853. The bare action_bar sorts first because it is a prefix of the rest.
     */
    public static final int action_bar = 2131361847;
    public static final int action_bar_activity_content = 2131361848;
    public static final int action_bar_container = 2131361849;
    public static final int action_bar_root = 2131361850;
    public static final int action_bar_spinner = 2131361851;
    public static final int action_bar_subtitle = 2131361852;
    public static final int action_bar_title = 2131361853;
    /**
     * The step from action_bar_title (2131361853) to action_container (2131361860) skips six
     * integers. A new name that sorts between these two can take a value in that gap and still
     * keep the values rising with the names.
     */
    public static final int action_container = 2131361860;
    public static final int action_context_bar = 2131361861;
    public static final int action_divider = 2131361862;
    public static final int action_image = 2131361867;
    public static final int action_media_picker_to_apply_filter = 2131361868;
    public static final int action_menu_divider = 2131361869;
    public static final int action_menu_presenter = 2131361870;
    public static final int action_mode_bar = 2131361871;
    public static final int action_mode_bar_stub = 2131361872;
    public static final int action_mode_close_button = 2131361873;
    public static final int action_photo_editor_to_photo_editor_value = 2131361874;
    public static final int action_photo_picker_to_bucket_picker = 2131361875;
    public static final int action_text = 2131361881;
    public static final int action_video_editor_to_composer = 2131361882;
    public static final int actions = 2131361883;
    public static final int activity_chooser_view_content = 2131361884;
    public static final int add = 2131361886;
    /**
     * alertTitle comes before aligned because uppercase 'T' (84) is below lowercase 'i' (105). A
     * capital letter inside a name changes where the name sorts, so it matters when placing a new
     * constant.
     */
    public static final int alertTitle = 2131361893;
    public static final int aligned = 2131361894;
    public static final int allStates = 2131361896;
    /**
     * animateToEnd (2131361900) precedes animateToStart (2131361901) because 'E' is below 'S'.
     * jumpToEnd/jumpToStart and autoCompleteToEnd/autoCompleteToStart follow the same rule.
     */
    public static final int animateToEnd = 2131361900;
    public static final int animateToStart = 2131361901;
    public static final int antiClockwise = 2131361902;
    public static final int anticipate = 2131361903;
    public static final int apply_filter = 2131361905;
    public static final int arc = 2131361906;
    public static final int asConfigured = 2131361908;
    public static final int async = 2131361909;
    public static final int auto = 2131361916;
    public static final int autoComplete = 2131361917;
    public static final int autoCompleteToEnd = 2131361918;
    public static final int autoCompleteToStart = 2131361919;
    public static final int automatic = 2131361921;
    public static final int barrier = 2131361937;
    public static final int baseline = 2131361938;
    public static final int bestChoice = 2131361948;
    public static final int blocking = 2131361975;
    public static final int bottom = 2131361976;
    public static final int bounce = 2131361984;
    /**
     * From bounce (2131361984) to btn_filter_tab (2131362077) the values jump by 93, the widest
     * step in the first hundred constants. The three btn_*_tab names then sit at 2131362077,
     * 2131362083 and 2131362087, not side by side.
     */
    public static final int btn_filter_tab = 2131362077;
    public static final int btn_modify_tab = 2131362083;
    public static final int btn_sticker_tab = 2131362087;
    public static final int bucket_picker = 2131362091;
    public static final int buttonPanel = 2131362093;
    public static final int callMeasure = 2131362100;
    public static final int cancel_button = 2131362103;
    public static final int carryVelocity = 2131362105;
    public static final int cart_count_textview = 2131362110;
    public static final int center = 2131362119;
    public static final int chain = 2131362126;
    /**
     * chain and chain2 are 2131362126 and 2131362127. A digit (48 to 57) sorts below every letter
     * and '_', so a name with a trailing digit directly follows its bare stem when no other name
     * shares that stem.
     */
    public static final int chain2 = 2131362127;
    public static final int checkbox = 2131362131;
    public static final int checked = 2131362132;
    public static final int chronometer = 2131362135;
    public static final int circle_center = 2131362136;
    public static final int cl_bottom_sheet = 2131362137;
    public static final int cl_failed = 2131362139;
    public static final int cl_parent = 2131362143;
    public static final int cl_progress = 2131362145;
    public static final int clear_text = 2131362153;
    public static final int clip_play_progress_bar = 2131362155;
    public static final int clockwise = 2131362157;
    public static final int closest = 2131362161;
    public static final int confirm_button = 2131362187;
    public static final int constraint = 2131362189;
    public static final int container = 2131362193;
    public static final int content = 2131362194;
    public static final int contentPanel = 2131362197;
    public static final int contiguous = 2131362199;
    public static final int continuousVelocity = 2131362200;
    public static final int coordinator = 2131362204;
    /**
     * Values follow name order only, so names that belong together can sit far apart. cos is
     * 2131362206 and sin is 2131363279, a difference of 1073.
     */
    public static final int cos = 2131362206;
    public static final int counterclockwise = 2131362208;
    public static final int currentState = 2131362212;
    public static final int custom = 2131362214;
    public static final int customPanel = 2131362215;
    public static final int cut = 2131362218;
    public static final int dataBinding = 2131362229;
    public static final int date_picker_actions = 2131362231;
    public static final int decelerate = 2131362265;
    public static final int decelerateAndComplete = 2131362266;
    public static final int decor_content_parent = 2131362267;
    public static final int default_activity_button = 2131362268;
    public static final int deltaRelative = 2131362271;
    public static final int design_bottom_sheet = 2131362278;
    public static final int design_menu_item_action_area = 2131362279;
    public static final int design_menu_item_action_area_stub = 2131362280;
    public static final int design_menu_item_text = 2131362281;
    public static final int design_navigation_view = 2131362282;
    public static final int dialog_button = 2131362284;
    public static final int dialog_video_composer = 2131362285;
    public static final int disjoint = 2131362292;
    /**
     * The eight drag constants hold 2131362295 to 2131362302 with no gap. dragAnticlockwise sorts
     * first because uppercase 'A' is the lowest of their first differing letters.
     */
    public static final int dragAnticlockwise = 2131362295;
    public static final int dragClockwise = 2131362296;
    public static final int dragDown = 2131362297;
    public static final int dragEnd = 2131362298;
    public static final int dragLeft = 2131362299;
    public static final int dragRight = 2131362300;
    public static final int dragStart = 2131362301;
    public static final int dragUp = 2131362302;
    public static final int dropdown_menu = 2131362306;
    /**
     * easeIn sorts before easeInOut because it is a prefix of it, and 'I' before 'O' puts both
     * ahead of easeOut. That gives 2131362308, 2131362309 and 2131362310.
     */
    public static final int easeIn = 2131362308;
    public static final int easeInOut = 2131362309;
    public static final int easeOut = 2131362310;
    /**
     * The compass names are spread out by the alphabet: east is 2131362311, south 2131363293,
     * north 2131362920 and west 2131364016. Their numbers say nothing about direction or order on
     * screen.
     */
    public static final int east = 2131362311;
    public static final int edit_query = 2131362313;
    public static final int elastic = 2131362314;
    public static final int end = 2131362317;
    public static final int endToStart = 2131362318;
    /**
     * From endToStart (2131362318) to expand_activities_button (2131362394) the values rise by 76,
     * leaving 75 unused integers between neighbours.
     */
    public static final int expand_activities_button = 2131362394;
    public static final int expanded_menu = 2131362395;
    public static final int fade = 2131362397;
    public static final int fill = 2131362399;
    public static final int filled = 2131362402;
    public static final int fixed = 2131362410;
    public static final int flip = 2131362425;
    public static final int floating = 2131362426;
    public static final int forever = 2131362430;
    public static final int fragment_container_view_tag = 2131362432;
    /**
     * frame_left_iv sorts between frame_left and frame_right because a bare prefix comes before
     * its extensions. The four values 2131362433 to 2131362436 therefore alternate left, left,
     * right, right.
     */
    public static final int frame_left = 2131362433;
    public static final int frame_left_iv = 2131362434;
    public static final int frame_right = 2131362435;
    public static final int frame_right_iv = 2131362436;
    public static final int frmBorder = 2131362437;
    public static final int frost = 2131362439;
    public static final int ghost_view = 2131362443;
    public static final int ghost_view_holder = 2131362444;
    public static final int glide_custom_view_target_tag = 2131362445;
    public static final int glide_tag = 2131362446;
    public static final int gone = 2131362448;
    public static final int gpu_player = 2131362449;
    public static final int group_divider = 2131362452;
    public static final int hardware = 2131362457;
    public static final int header_title = 2131362462;
    public static final int home = 2131362471;
    public static final int honorRequest = 2131362487;
    public static final int horizontal_only = 2131362489;
    public static final int icon = 2131362496;
    public static final int icon_group = 2131362498;
    public static final int ignore = 2131362501;
    public static final int ignoreRequest = 2131362502;
    public static final int image = 2131362503;
    /**
     * image_view_crop (2131362512) precedes imgPhotoEditorClose (2131362513) because 'a' is below
     * 'g' at the third letter, even though the next three names share the longer img prefix.
     */
    public static final int image_view_crop = 2131362512;
    public static final int imgPhotoEditorClose = 2131362513;
    public static final int imgPhotoEditorImage = 2131362514;
    public static final int imgPhotoEditorMove = 2131362515;
    public static final int immediateStop = 2131362516;
    public static final int included = 2131362523;
    public static final int info = 2131362529;
    public static final int invisible = 2131362543;
    public static final int inward = 2131362544;
    public static final int italic = 2131362546;
    public static final int item_touch_helper_previous_elevation = 2131362547;
    public static final int iv_circle_bg = 2131362560;
    public static final int iv_cover = 2131362566;
    public static final int iv_curtain = 2131362567;
    public static final int iv_error_icon = 2131362576;
    public static final int iv_filter = 2131362578;
    public static final int iv_icon = 2131362583;
    public static final int iv_item = 2131362593;
    public static final int iv_media_view = 2131362596;
    public static final int iv_parent_folder_state_icon = 2131362610;
    public static final int iv_photo = 2131362614;
    public static final int iv_pick_image = 2131362615;
    public static final int iv_sticker = 2131362644;
    public static final int iv_title_back_button = 2131362654;
    public static final int iv_title_close = 2131362657;
    public static final int jumpToEnd = 2131362676;
    public static final int jumpToStart = 2131362677;
    public static final int labeled = 2131362679;
    public static final int layout = 2131362682;
    public static final int left = 2131362695;
    public static final int leftToRight = 2131362697;
    /**
     * line1 and line3 hold the consecutive values 2131362704 and 2131362705. No line2 exists, and
     * the missing name leaves no missing value.
     */
    public static final int line1 = 2131362704;
    public static final int line3 = 2131362705;
    public static final int linear = 2131362708;
    public static final int linearLayout = 2131362709;
    public static final int listMode = 2131362713;
    public static final int list_item = 2131362719;
    public static final int list_loading_footer_textview = 2131362721;
    public static final int ll_alert_message = 2131362730;
    public static final int ll_alert_message_border = 2131362731;
    public static final int ll_alert_title = 2131362732;
    /**
     * ll_alert_title (2131362732) and ll_title_left (2131362794) differ by 62. The ll_ names are
     * not numbered as one block, despite their shared prefix.
     */
    public static final int ll_title_left = 2131362794;
    public static final int ll_title_right = 2131362795;
    public static final int lottie_layer_name = 2131362812;
    public static final int masked = 2131362826;
    public static final int match_constraint = 2131362827;
    public static final int match_parent = 2131362828;
    public static final int material_clock_display = 2131362829;
    public static final int material_clock_face = 2131362831;
    public static final int material_clock_hand = 2131362832;
    /**
     * The am, pm and toggle constants run 2131362834 to 2131362836. "am" sorts before "pm", and
     * both sort before "toggle", which only shares the period_ stem.
     */
    public static final int material_clock_period_am_button = 2131362834;
    public static final int material_clock_period_pm_button = 2131362835;
    public static final int material_clock_period_toggle = 2131362836;
    public static final int material_hour_text_input = 2131362837;
    public static final int material_hour_tv = 2131362838;
    public static final int material_label = 2131362839;
    public static final int material_minute_text_input = 2131362840;
    public static final int material_minute_tv = 2131362841;
    public static final int material_textinput_timepicker = 2131362842;
    public static final int material_timepicker_cancel_button = 2131362843;
    public static final int material_timepicker_container = 2131362844;
    public static final int material_timepicker_mode_button = 2131362845;
    public static final int material_timepicker_ok_button = 2131362846;
    public static final int material_timepicker_view = 2131362847;
    public static final int material_value_index = 2131362848;
    public static final int media_picker = 2131362852;
    public static final int message = 2131362856;
    public static final int middle = 2131362862;
    public static final int mini = 2131362863;
    public static final int month_grid = 2131362865;
    public static final int month_navigation_bar = 2131362866;
    public static final int month_navigation_fragment_toggle = 2131362867;
    /**
     * month_navigation_next (2131362868) sorts below month_navigation_previous (2131362869), so
     * value order reflects spelling and not the direction the names suggest.
     */
    public static final int month_navigation_next = 2131362868;
    public static final int month_navigation_previous = 2131362869;
    public static final int month_title = 2131362870;
    public static final int motion_base = 2131362871;
    /**
     * The 23 mtrl_ names fill 2131362872 to 2131362894 with no gap. A name added inside that
     * prefix range could not get a free value without breaking the rising order.
     */
    public static final int mtrl_anchor_parent = 2131362872;
    public static final int mtrl_calendar_day_selector_frame = 2131362873;
    public static final int mtrl_calendar_days_of_week = 2131362874;
    public static final int mtrl_calendar_frame = 2131362875;
    public static final int mtrl_calendar_main_pane = 2131362876;
    public static final int mtrl_calendar_months = 2131362877;
    public static final int mtrl_calendar_selection_frame = 2131362878;
    public static final int mtrl_calendar_text_input_frame = 2131362879;
    public static final int mtrl_calendar_year_selector_frame = 2131362880;
    public static final int mtrl_card_checked_layer_id = 2131362881;
    public static final int mtrl_child_content_container = 2131362882;
    public static final int mtrl_internal_children_alpha_tag = 2131362883;
    public static final int mtrl_motion_snapshot_view = 2131362884;
    public static final int mtrl_picker_fullscreen = 2131362885;
    public static final int mtrl_picker_header = 2131362886;
    public static final int mtrl_picker_header_selection_text = 2131362887;
    public static final int mtrl_picker_header_title_and_selection = 2131362888;
    public static final int mtrl_picker_header_toggle = 2131362889;
    public static final int mtrl_picker_text_input_date = 2131362890;
    /**
     * range_end (2131362891) sits below range_start (2131362892) because 'e' sorts before 's'. The
     * value order is the reverse of the start-then-end reading.
     */
    public static final int mtrl_picker_text_input_range_end = 2131362891;
    public static final int mtrl_picker_text_input_range_start = 2131362892;
    public static final int mtrl_picker_title_text = 2131362893;
    public static final int mtrl_view_tag_bottom_padding = 2131362894;
    public static final int multiply = 2131362895;
    public static final int nav_controller_view_tag = 2131362899;
    public static final int nav_host_fragment_container = 2131362900;
    public static final int nav_wmp_media_host_container = 2131362902;
    public static final int navigation_bar_item_icon_view = 2131362905;
    public static final int navigation_bar_item_labels_group = 2131362906;
    public static final int navigation_bar_item_large_label_view = 2131362907;
    public static final int navigation_bar_item_small_label_view = 2131362908;
    public static final int navigation_graph_wmp_media_host = 2131362909;
    public static final int navigation_header_container = 2131362910;
    /**
     * neverCompleteToEnd and neverCompleteToStart (2131362913, 2131362914) sit beside noState, not
     * beside autoCompleteToEnd (2131361918), because only the leading characters decide where a
     * name sorts.
     */
    public static final int neverCompleteToEnd = 2131362913;
    public static final int neverCompleteToStart = 2131362914;
    public static final int noState = 2131362917;
    public static final int none = 2131362918;
    public static final int normal = 2131362919;
    public static final int north = 2131362920;
    public static final int notification_background = 2131362923;
    public static final int notification_main_column = 2131362924;
    public static final int notification_main_column_container = 2131362925;
    /**
     * off (2131362939) sorts below on (2131362944) because 'f' is below 'n' at the second letter.
     * The two values differ by 5, so the constants are not a pair of adjacent numbers.
     */
    public static final int off = 2131362939;
    public static final int on = 2131362944;
    public static final int onAttachStateChangeListener = 2131362945;
    public static final int onDateChanged = 2131362946;
    public static final int outline = 2131362953;
    public static final int outward = 2131362954;
    public static final int overshoot = 2131362955;
    public static final int packed = 2131362956;
    public static final int parallax = 2131362960;
    public static final int parent = 2131362961;
    public static final int parentPanel = 2131362962;
    public static final int parentRelative = 2131362963;
    public static final int parent_matrix = 2131362964;
    public static final int password_toggle = 2131362965;
    public static final int path = 2131362966;
    public static final int pathRelative = 2131362967;
    public static final int percent = 2131362980;
    public static final int photo_editor = 2131362987;
    public static final int photo_editor_value = 2131362988;
    public static final int pin = 2131362990;
    /**
     * position (2131363002) precedes postLayout (2131363003) because 'i' is below 't' at the
     * fourth letter, and the two values are consecutive.
     */
    public static final int position = 2131363002;
    public static final int postLayout = 2131363003;
    public static final int progress = 2131363017;
    public static final int progress_circular = 2131363020;
    public static final int progress_horizontal = 2131363021;
    public static final int radio = 2131363033;
    /**
     * rc_list (2131363036) precedes rectangles (2131363042) because 'c' is below 'e' at the second
     * letter. The underscore in rc_list decides nothing here.
     */
    public static final int rc_list = 2131363036;
    public static final int rectangles = 2131363042;
    public static final int recyclerview = 2131363044;
    public static final int report_drawn = 2131363050;
    public static final int restart = 2131363052;
    public static final int reverse = 2131363053;
    public static final int reverseSawtooth = 2131363054;
    /**
     * right, rightToLeft, right_icon and right_side take 2131363060, 2131363063, 2131363065 and
     * 2131363066. A camel-case continuation sorts before an underscore one because 'T' (84) is
     * below '_' (95).
     */
    public static final int right = 2131363060;
    public static final int rightToLeft = 2131363063;
    public static final int right_icon = 2131363065;
    public static final int right_side = 2131363066;
    public static final int rl_container = 2131363090;
    public static final int rl_error_close = 2131363104;
    public static final int rl_error_go_home = 2131363105;
    public static final int rl_error_retry = 2131363107;
    public static final int rl_filter = 2131363112;
    public static final int rl_header = 2131363116;
    public static final int rl_trim = 2131363172;
    public static final int rl_trimmer = 2131363173;
    public static final int rl_video_container = 2131363174;
    /**
     * root_group (2131363179), rounded (2131363182) and row_index_key (2131363184) are ordered by
     * their third letters 'o' < 'u' < 'w', not by the words the names contain.
     */
    public static final int root_group = 2131363179;
    public static final int root_view = 2131363181;
    public static final int rounded = 2131363182;
    public static final int row_index_key = 2131363184;
    public static final int rv_filter = 2131363196;
    public static final int save_non_transition_alpha = 2131363216;
    public static final int save_overlay_view = 2131363217;
    public static final int sawtooth = 2131363218;
    public static final int scale = 2131363221;
    public static final int screen = 2131363223;
    public static final int scrollIndicatorDown = 2131363225;
    public static final int scrollIndicatorUp = 2131363226;
    public static final int scrollView = 2131363227;
    public static final int scrollable = 2131363228;
    public static final int search_badge = 2131363230;
    public static final int search_bar = 2131363231;
    public static final int search_button = 2131363233;
    public static final int search_close_btn = 2131363234;
    public static final int search_edit_frame = 2131363235;
    public static final int search_go_btn = 2131363236;
    public static final int search_mag_icon = 2131363237;
    public static final int search_plate = 2131363238;
    public static final int search_src_text = 2131363239;
    public static final int search_voice_btn = 2131363253;
    public static final int select_dialog_listview = 2131363258;
    public static final int selected = 2131363259;
    public static final int selection_type = 2131363260;
    /**
     * sharedValueSet (2131363267) and sharedValueUnset (2131363268) differ only after the shared
     * stem, where 'S' sorts below 'U'.
     */
    public static final int sharedValueSet = 2131363267;
    public static final int sharedValueUnset = 2131363268;
    public static final int shortcut = 2131363273;
    public static final int sin = 2131363279;
    public static final int skipped = 2131363281;
    public static final int slide = 2131363282;
    public static final int sliding_pane_detail_container = 2131363283;
    public static final int sliding_pane_layout = 2131363284;
    public static final int snackbar_action = 2131363286;
    public static final int snackbar_text = 2131363287;
    public static final int software = 2131363290;
    public static final int south = 2131363293;
    public static final int spacer = 2131363297;
    public static final int special_effects_controller_view_tag = 2131363298;
    public static final int spline = 2131363301;
    public static final int split_action_bar = 2131363302;
    public static final int spread = 2131363303;
    public static final int spread_inside = 2131363304;
    public static final int spring = 2131363305;
    public static final int square = 2131363306;
    public static final int src_atop = 2131363309;
    public static final int src_in = 2131363310;
    public static final int src_over = 2131363311;
    public static final int standard = 2131363314;
    /**
     * start, startHorizontal, startToEnd, startVertical, staticLayout and staticPostLayout hold
     * six consecutive values, 2131363320 to 2131363325. "start" sorts before "static" because 'r'
     * is below 't'.
     */
    public static final int start = 2131363320;
    public static final int startHorizontal = 2131363321;
    public static final int startToEnd = 2131363322;
    public static final int startVertical = 2131363323;
    public static final int staticLayout = 2131363324;
    public static final int staticPostLayout = 2131363325;
    public static final int stop = 2131363334;
    public static final int stretch = 2131363348;
    public static final int submenuarrow = 2131363359;
    public static final int submit_area = 2131363361;
    public static final int surface_view = 2131363364;
    public static final int tabMode = 2131363380;
    /**
     * The 13 tag_ names fill 2131363385 to 2131363397 with no gap, in spelling order from
     * accessibility_actions to window_insets_animation_callback.
     */
    public static final int tag_accessibility_actions = 2131363385;
    public static final int tag_accessibility_clickable_spans = 2131363386;
    public static final int tag_accessibility_heading = 2131363387;
    public static final int tag_accessibility_pane_title = 2131363388;
    public static final int tag_on_apply_window_listener = 2131363389;
    public static final int tag_on_receive_content_listener = 2131363390;
    public static final int tag_on_receive_content_mime_types = 2131363391;
    public static final int tag_screen_reader_focusable = 2131363392;
    public static final int tag_state_description = 2131363393;
    public static final int tag_transition_group = 2131363394;
    public static final int tag_unhandled_key_event_manager = 2131363395;
    public static final int tag_unhandled_key_listeners = 2131363396;
    public static final int tag_window_insets_animation_callback = 2131363397;
    /**
     * text (2131363403), text2 (2131363404), textSpacerNoButtons (2131363406) and textWatcher
     * (2131363413) show the sort rule in one place: a prefix first, then a digit, then uppercase
     * letters, each below '_'.
     */
    public static final int text = 2131363403;
    public static final int text2 = 2131363404;
    public static final int textSpacerNoButtons = 2131363406;
    public static final int textSpacerNoTitle = 2131363407;
    public static final int textWatcher = 2131363413;
    /**
     * text_input_end_icon precedes textinput_counter because '_' (95) is below 'i' (105). The
     * three text_input_ names, six textinput_ names and texture_view fill 2131363415 to 2131363424
     * with no gap.
     */
    public static final int text_input_end_icon = 2131363415;
    public static final int text_input_error_icon = 2131363416;
    public static final int text_input_start_icon = 2131363417;
    public static final int textinput_counter = 2131363418;
    public static final int textinput_error = 2131363419;
    public static final int textinput_helper_text = 2131363420;
    public static final int textinput_placeholder = 2131363421;
    public static final int textinput_prefix_text = 2131363422;
    public static final int textinput_suffix_text = 2131363423;
    public static final int texture_view = 2131363424;
    public static final int time = 2131363429;
    public static final int title = 2131363431;
    public static final int titleDividerNoCustom = 2131363433;
    public static final int title_search_button = 2131363437;
    public static final int title_template = 2131363438;
    public static final int top = 2131363450;
    public static final int topPanel = 2131363451;
    public static final int touch_outside = 2131363462;
    public static final int transition_current_scene = 2131363467;
    public static final int transition_layout_save = 2131363468;
    public static final int transition_position = 2131363469;
    public static final int transition_scene_layoutid_cache = 2131363470;
    public static final int transition_transform = 2131363471;
    public static final int triangle = 2131363500;
    public static final int trimmer_layout = 2131363501;
    /**
     * tvPhotoEditorText (2131363506) precedes tv_album_title (2131363509) because uppercase 'P'
     * sorts below '_'.
     */
    public static final int tvPhotoEditorText = 2131363506;
    public static final int tv_album_title = 2131363509;
    public static final int tv_description = 2131363554;
    public static final int tv_duration = 2131363563;
    public static final int tv_end = 2131363568;
    public static final int tv_error_message = 2131363570;
    public static final int tv_error_title = 2131363571;
    public static final int tv_filter = 2131363578;
    public static final int tv_filter_name = 2131363579;
    public static final int tv_individual_modify_btn = 2131363589;
    public static final int tv_item_name = 2131363591;
    public static final int tv_msg = 2131363603;
    public static final int tv_progress_state_text = 2131363665;
    public static final int tv_retry_cancel = 2131363695;
    public static final int tv_start = 2131363713;
    /**
     * tv_title, tv_title_container and tv_title_name take the consecutive values 2131363728,
     * 2131363729 and 2131363730. The bare prefix comes first, then 'c' before 'n'.
     */
    public static final int tv_title = 2131363728;
    public static final int tv_title_container = 2131363729;
    public static final int tv_title_name = 2131363730;
    public static final int tv_trim = 2131363736;
    public static final int unchecked = 2131363775;
    public static final int uniform = 2131363776;
    public static final int unlabeled = 2131363778;
    public static final int up = 2131363779;
    public static final int v_bottom_button = 2131363792;
    public static final int v_close_btn = 2131363804;
    public static final int v_filter_lists = 2131363830;
    public static final int v_header_layout = 2131363835;
    public static final int v_loading_progress = 2131363847;
    public static final int v_menu_item = 2131363850;
    public static final int v_photo_view_group = 2131363859;
    public static final int v_preview_container = 2131363863;
    public static final int v_progress_cancel = 2131363868;
    public static final int v_retry = 2131363875;
    public static final int v_selected_view = 2131363881;
    public static final int v_shadow = 2131363883;
    public static final int v_sticker_bound = 2131363886;
    public static final int v_sticker_lists = 2131363888;
    public static final int v_title = 2131363900;
    public static final int v_title_layout = 2131363903;
    public static final int v_tool_filter = 2131363904;
    public static final int v_tool_modify = 2131363905;
    public static final int v_tool_sticker = 2131363906;
    public static final int v_under_bar = 2131363915;
    public static final int v_viewPager = 2131363917;
    /**
     * value_seekbar_brightness (2131363922) and value_seekbar_contrast (2131363923) are adjacent
     * because 'b' and 'c' are adjacent letters and no other name falls between them.
     */
    public static final int value_seekbar_brightness = 2131363922;
    public static final int value_seekbar_contrast = 2131363923;
    public static final int vertical_only = 2131363924;
    public static final int vf_tab = 2131363925;
    public static final int vg_media_layout = 2131363926;
    public static final int video_editor = 2131363930;
    public static final int video_wrapper = 2131363932;
    public static final int view_container = 2131363951;
    public static final int view_offset_helper = 2131363957;
    public static final int view_overlay = 2131363958;
    public static final int view_transition = 2131363962;
    /**
     * The four view_tree_ names fill 2131363963 to 2131363966, ordered lifecycle, on_back_pressed,
     * saved_state, view_model by their first differing letters.
     */
    public static final int view_tree_lifecycle_owner = 2131363963;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363964;
    public static final int view_tree_saved_state_registry_owner = 2131363965;
    public static final int view_tree_view_model_store_owner = 2131363966;
    public static final int visible = 2131363973;
    public static final int visible_removing_fragment_view_tag = 2131363974;
    /**
     * The five web_navigation_ names hold 2131364008 to 2131364012 with no gap. close_button sorts
     * first and share last.
     */
    public static final int web_navigation_close_button = 2131364008;
    public static final int web_navigation_history_back = 2131364009;
    public static final int web_navigation_history_forward = 2131364010;
    public static final int web_navigation_search = 2131364011;
    public static final int web_navigation_share = 2131364012;
    public static final int west = 2131364016;
    public static final int withinBounds = 2131364022;
    /**
     * wrap (2131364224) is 202 above withinBounds (2131364022), the widest step between
     * neighbouring values in the class.
     */
    public static final int wrap = 2131364224;
    public static final int wrap_content = 2131364225;
    public static final int wrap_content_constrained = 2131364226;
    public static final int x_left = 2131364233;
    /**
     * x_right (2131364234) is the largest value. A name that sorts after it needs a higher value
     * to keep the rising order, and that value must not exceed 2147483647 or the literal will not
     * compile as an int.
     */
    public static final int x_right = 2131364234;
}
