/*
 * Declares a fixed int value under each field name, for code that refers to ids by name. Most
 * fields are initialized with literals, so they are constant variables whose values are copied
 * into reading code when that code is compiled. The 17 fields without an initializer are blank
 * finals assigned in the static block at the end; they are read from this class at run time, and
 * the first such read initializes the class. Apart from time, declaration order matches strictly
 * ascending value, so all values are distinct.
 */
package app.resources5;

/** Application integer id resources */
public final class IdResources {
  /**
   * 2131363429 is the only value declared out of order. By value it sits between textWatcher
   * (2131363413) and title (2131363431), and it equals no other field.
   */
  public static final int time = 2131363429;

  /**
   * NO_DEBUG is 2131361798 and the three SHOW_ fields follow at 2131361800 to 2131361802, so no
   * field in this class has the value 2131361799.
   */
  public static final int NO_DEBUG = 2131361798;

  public static final int SHOW_ALL = 2131361800;

  public static final int SHOW_PATH = 2131361801;

  public static final int SHOW_PROGRESS = 2131361802;

  public static final int accelerate = 2131361806;

  public static final int accessibility_action_clickable_span = 2131361807;

  /**
   * The 32 accessibility_custom_action_ fields fill 2131361808 to 2131361839 without gaps, but in
   * the text order of their suffixes (0, 1, 10, 11 … 19, 2, 20 …), not numeric order. So the field
   * for index k is not _0 plus k: _10 is 2131361810, while _2 is 2131361820. Map an index to its
   * field explicitly rather than adding it to _0.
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
   * Follows _19 in text order, which is why it is 2131361820 rather than 2131361810.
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

  /**
   * _3 is 2131361831 because it is placed after the _2x block, not directly after _2.
   */
  public static final int accessibility_custom_action_3 = 2131361831;

  public static final int accessibility_custom_action_30 = 2131361832;

  public static final int accessibility_custom_action_31 = 2131361833;

  public static final int accessibility_custom_action_4 = 2131361834;

  public static final int accessibility_custom_action_5 = 2131361835;

  public static final int accessibility_custom_action_6 = 2131361836;

  public static final int accessibility_custom_action_7 = 2131361837;

  public static final int accessibility_custom_action_8 = 2131361838;

  /**
   * Last of the run at 2131361839, which is _0 plus 31 (the count minus one), even though its own
   * suffix is 9.
   */
  public static final int accessibility_custom_action_9 = 2131361839;

  /**
   * actionDown, actionDownUp and actionUp are consecutive, 2131361842 to 2131361844.
   */
  public static final int actionDown = 2131361842;

  public static final int actionDownUp = 2131361843;

  public static final int actionUp = 2131361844;

  /**
   * The seven action_bar fields run from 2131361847 to 2131361853 in name order.
   */
  public static final int action_bar = 2131361847;

  public static final int action_bar_activity_content = 2131361848;

  public static final int action_bar_container = 2131361849;

  public static final int action_bar_root = 2131361850;

  public static final int action_bar_spinner = 2131361851;

  public static final int action_bar_subtitle = 2131361852;

  public static final int action_bar_title = 2131361853;

  public static final int action_container = 2131361860;

  public static final int action_context_bar = 2131361861;

  public static final int action_divider = 2131361862;

  public static final int action_image = 2131361867;

  public static final int action_menu_divider = 2131361869;

  public static final int action_menu_presenter = 2131361870;

  public static final int action_mode_bar = 2131361871;

  public static final int action_mode_bar_stub = 2131361872;

  public static final int action_mode_close_button = 2131361873;

  public static final int action_text = 2131361881;

  public static final int actions = 2131361883;

  public static final int activity_chooser_view_content = 2131361884;

  public static final int add = 2131361886;

  public static final int alertTitle = 2131361893;

  public static final int aligned = 2131361894;

  public static final int allStates = 2131361896;

  public static final int animateToEnd = 2131361900;

  public static final int animateToStart = 2131361901;

  public static final int antiClockwise = 2131361902;

  public static final int anticipate = 2131361903;

  public static final int asConfigured = 2131361908;

  public static final int async = 2131361909;

  public static final int auto = 2131361916;

  public static final int autoComplete = 2131361917;

  public static final int autoCompleteToEnd = 2131361918;

  public static final int autoCompleteToStart = 2131361919;

  public static final int automatic = 2131361921;

  public static final int baseline = 2131361938;

  /**
   * Blank final, like the other five below_ fields, and assigned in the static block. None of the
   * six can be a switch case label, and each read goes to this class at run time.
   */
  public static final int below_tens_pos_hours;

  public static final int below_tens_pos_minute;

  public static final int below_tens_pos_second;

  public static final int below_unit_pos_hours;

  public static final int below_unit_pos_minute;

  public static final int below_unit_pos_second;

  /**
   * 2131361948 is one above below_unit_pos_second (2131361947), so the blank finals keep the
   * ascending order of the literal-initialized fields around them.
   */
  public static final int bestChoice = 2131361948;

  public static final int blocking = 2131361975;

  public static final int bottom = 2131361976;

  public static final int bounce = 2131361984;

  public static final int buttonPanel = 2131362093;

  public static final int callMeasure = 2131362100;

  public static final int carryVelocity = 2131362105;

  public static final int center = 2131362119;

  public static final int chain = 2131362126;

  public static final int chain2 = 2131362127;

  public static final int checkbox = 2131362131;

  public static final int checked = 2131362132;

  public static final int chronometer = 2131362135;

  public static final int cl_parent = 2131362143;

  public static final int clockwise = 2131362157;

  public static final int closest = 2131362161;

  /**
   * colon1 and colon2 are blank finals set in the static block to 2131362166 and 2131362167, which
   * falls between closest (2131362161) and constraint (2131362189).
   */
  public static final int colon1;

  public static final int colon2;

  public static final int constraint = 2131362189;

  public static final int content = 2131362194;

  public static final int contentPanel = 2131362197;

  public static final int continuousVelocity = 2131362200;

  public static final int cos = 2131362206;

  public static final int currentState = 2131362212;

  public static final int custom = 2131362214;

  public static final int customPanel = 2131362215;

  public static final int dataBinding = 2131362229;

  public static final int decelerate = 2131362265;

  public static final int decelerateAndComplete = 2131362266;

  public static final int decor_content_parent = 2131362267;

  public static final int default_activity_button = 2131362268;

  public static final int deltaRelative = 2131362271;

  public static final int dialog_button = 2131362284;

  /**
   * The eight drag fields are consecutive, from 2131362295 for dragAnticlockwise up to 2131362302
   * for dragUp, and are assigned in name order.
   */
  public static final int dragAnticlockwise = 2131362295;

  public static final int dragClockwise = 2131362296;

  public static final int dragDown = 2131362297;

  public static final int dragEnd = 2131362298;

  public static final int dragLeft = 2131362299;

  public static final int dragRight = 2131362300;

  public static final int dragStart = 2131362301;

  public static final int dragUp = 2131362302;

  public static final int easeIn = 2131362308;

  public static final int easeInOut = 2131362309;

  public static final int easeOut = 2131362310;

  public static final int east = 2131362311;

  public static final int edit_query = 2131362313;

  public static final int end = 2131362317;

  public static final int expand_activities_button = 2131362394;

  public static final int expanded_menu = 2131362395;

  public static final int flip = 2131362425;

  public static final int forever = 2131362430;

  public static final int fragment_container_view_tag = 2131362432;

  public static final int frost = 2131362439;

  public static final int glide_custom_view_target_tag = 2131362445;

  public static final int glide_tag = 2131362446;

  public static final int gone = 2131362448;

  public static final int group_divider = 2131362452;

  public static final int hardware = 2131362457;

  public static final int home = 2131362471;

  public static final int honorRequest = 2131362487;

  public static final int horizontal_only = 2131362489;

  /**
   * Blank final set to 2131362490 in the static block, one above horizontal_only (2131362489).
   */
  public static final int hours_layout;

  public static final int icon = 2131362496;

  public static final int icon_group = 2131362498;

  public static final int ignore = 2131362501;

  public static final int ignoreRequest = 2131362502;

  public static final int image = 2131362503;

  public static final int immediateStop = 2131362516;

  public static final int included = 2131362523;

  public static final int info = 2131362529;

  public static final int invisible = 2131362543;

  public static final int italic = 2131362546;

  public static final int item_touch_helper_previous_elevation = 2131362547;

  public static final int iv_icon = 2131362583;

  public static final int jumpToEnd = 2131362676;

  public static final int jumpToStart = 2131362677;

  public static final int layout = 2131362682;

  public static final int left = 2131362695;

  /**
   * line1 is 2131362704 and line3 is 2131362705; the values are consecutive even though the
   * suffixes skip a number.
   */
  public static final int line1 = 2131362704;

  public static final int line3 = 2131362705;

  public static final int linear = 2131362708;

  public static final int listMode = 2131362713;

  public static final int list_item = 2131362719;

  public static final int lottie_layer_name = 2131362812;

  public static final int match_constraint = 2131362827;

  public static final int match_parent = 2131362828;

  public static final int message = 2131362856;

  public static final int middle = 2131362862;

  /**
   * Blank final set to 2131362864, between middle (2131362862) and motion_base (2131362871).
   */
  public static final int minute_layout;

  public static final int motion_base = 2131362871;

  public static final int multiply = 2131362895;

  public static final int nav_controller_view_tag = 2131362899;

  public static final int nav_host_fragment_container = 2131362900;

  public static final int neverCompleteToEnd = 2131362913;

  public static final int neverCompleteToStart = 2131362914;

  public static final int noState = 2131362917;

  public static final int none = 2131362918;

  public static final int normal = 2131362919;

  public static final int north = 2131362920;

  /**
   * notification_background and the two notification_main_column fields are consecutive,
   * 2131362923 to 2131362925. These values differ from the notification_ fields of
   * DrawableResources even though the names share a prefix.
   */
  public static final int notification_background = 2131362923;

  public static final int notification_main_column = 2131362924;

  public static final int notification_main_column_container = 2131362925;

  public static final int off = 2131362939;

  public static final int on = 2131362944;

  public static final int onAttachStateChangeListener = 2131362945;

  public static final int onDateChanged = 2131362946;

  public static final int overshoot = 2131362955;

  /**
   * parent, parentPanel and parentRelative are consecutive, 2131362961 to 2131362963.
   */
  public static final int packed = 2131362956;

  public static final int parent = 2131362961;

  public static final int parentPanel = 2131362962;

  public static final int parentRelative = 2131362963;

  public static final int path = 2131362966;

  public static final int pathRelative = 2131362967;

  public static final int percent = 2131362980;

  public static final int position = 2131363002;

  public static final int postLayout = 2131363003;

  public static final int progress_circular = 2131363020;

  public static final int progress_horizontal = 2131363021;

  public static final int radio = 2131363033;

  public static final int rectangles = 2131363042;

  public static final int report_drawn = 2131363050;

  public static final int restart = 2131363052;

  public static final int reverse = 2131363053;

  public static final int reverseSawtooth = 2131363054;

  public static final int right = 2131363060;

  public static final int right_icon = 2131363065;

  public static final int right_side = 2131363066;

  public static final int sawtooth = 2131363218;

  public static final int screen = 2131363223;

  public static final int scrollIndicatorDown = 2131363225;

  public static final int scrollIndicatorUp = 2131363226;

  public static final int scrollView = 2131363227;

  /**
   * The search_ fields run from 2131363230 to 2131363239, except that 2131363232 is skipped
   * between search_bar and search_button and search_voice_btn jumps to 2131363253.
   */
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

  /**
   * Blank final set to 2131363255, between search_voice_btn (2131363253) and
   * select_dialog_listview (2131363258).
   */
  public static final int second_layout;

  public static final int select_dialog_listview = 2131363258;

  public static final int sharedValueSet = 2131363267;

  public static final int sharedValueUnset = 2131363268;

  public static final int shortcut = 2131363273;

  public static final int sin = 2131363279;

  public static final int skipped = 2131363281;

  public static final int sliding_pane_detail_container = 2131363283;

  public static final int sliding_pane_layout = 2131363284;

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

  /**
   * src_atop, src_in and src_over are consecutive, 2131363309 to 2131363311.
   */
  public static final int src_atop = 2131363309;

  public static final int src_in = 2131363310;

  public static final int src_over = 2131363311;

  public static final int standard = 2131363314;

  /**
   * start is 2131363320 and startHorizontal is 2131363321, but startVertical skips to 2131363323.
   */
  public static final int start = 2131363320;

  public static final int startHorizontal = 2131363321;

  public static final int startVertical = 2131363323;

  public static final int staticLayout = 2131363324;

  public static final int staticPostLayout = 2131363325;

  public static final int stop = 2131363334;

  public static final int submenuarrow = 2131363359;

  public static final int submit_area = 2131363361;

  public static final int tabMode = 2131363380;

  /**
   * The 13 tag_ fields take every value from 2131363385 to 2131363397 in name order.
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

  public static final int text = 2131363403;

  public static final int text2 = 2131363404;

  public static final int textSpacerNoButtons = 2131363406;

  public static final int textSpacerNoTitle = 2131363407;

  public static final int textWatcher = 2131363413;

  public static final int title = 2131363431;

  public static final int titleDividerNoCustom = 2131363433;

  public static final int title_template = 2131363438;

  public static final int top = 2131363450;

  public static final int topPanel = 2131363451;

  /**
   * The six top_ fields are blank finals like the below_ ones, and their values repeat the same
   * layout 1510 higher; see the static block.
   */
  public static final int top_tens_pos_hours;

  public static final int top_tens_pos_minute;

  public static final int top_tens_pos_second;

  public static final int top_unit_pos_hours;

  public static final int top_unit_pos_minute;

  public static final int top_unit_pos_second;

  public static final int triangle = 2131363500;

  public static final int tv_msg = 2131363603;

  public static final int unchecked = 2131363775;

  public static final int uniform = 2131363776;

  public static final int up = 2131363779;

  public static final int vertical_only = 2131363924;

  public static final int view_transition = 2131363962;

  /**
   * The four view_tree_ fields are consecutive, 2131363963 to 2131363966.
   */
  public static final int view_tree_lifecycle_owner = 2131363963;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363964;

  public static final int view_tree_saved_state_registry_owner = 2131363965;

  public static final int view_tree_view_model_store_owner = 2131363966;

  public static final int visible = 2131363973;

  public static final int visible_removing_fragment_view_tag = 2131363974;

  public static final int west = 2131364016;

  /**
   * wrap, wrap_content and wrap_content_constrained are consecutive, 2131364224 to 2131364226,
   * after a gap of 208 above west (2131364016).
   */
  public static final int wrap = 2131364224;

  public static final int wrap_content = 2131364225;

  public static final int wrap_content_constrained = 2131364226;

  /**
   * x_left and x_right, at 2131364233 and 2131364234, are the largest values here. They still fit
   * in a signed int, 16119413 below Integer.MAX_VALUE, so every value in the class is positive.
   */
  public static final int x_left = 2131364233;

  public static final int x_right = 2131364234;

  static {
    // These assignments run once, in this order, during class initialization. A read of any blank
    // final above triggers it, while a read of a literal-initialized field such as title does not.
    // Each of the 17 blank finals must be assigned exactly once here, or the class does not
    // compile. The six below_ values are consecutive: tens before unit, and hours, minute, second
    // within each, so below_unit_pos_minute is 2131361942 + 3 + 1 = 2131361946.
    below_tens_pos_hours = 2131361942;
    below_tens_pos_minute = 2131361943;
    below_tens_pos_second = 2131361944;
    below_unit_pos_hours = 2131361945;
    below_unit_pos_minute = 2131361946;
    below_unit_pos_second = 2131361947;
    colon1 = 2131362166;
    colon2 = 2131362167;
    // The three _layout values, 2131362490, 2131362864 and 2131363255, are not adjacent, so none
    // of them can be derived from another.
    hours_layout = 2131362490;
    minute_layout = 2131362864;
    second_layout = 2131363255;
    // Same layout as the below_ block, with each value exactly 1510 higher: top_tens_pos_hours is
    // 2131361942 + 1510 = 2131363452, and top_unit_pos_second is 2131361947 + 1510 = 2131363457.
    top_tens_pos_hours = 2131363452;
    top_tens_pos_minute = 2131363453;
    top_tens_pos_second = 2131363454;
    top_unit_pos_hours = 2131363455;
    top_unit_pos_minute = 2131363456;
    top_unit_pos_second = 2131363457;
  }
}
