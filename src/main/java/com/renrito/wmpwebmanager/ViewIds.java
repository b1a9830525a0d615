/*
 * Holds 821 named int values as public static final fields of a final class that has no methods
 * and no instance state, and other code reads a value by writing ViewIds and the field name. Most
 * fields get an int literal where they are declared, which makes each one a compile-time constant
 * that javac copies into every class that reads it. A set of 29 blank finals get their values
 * instead in the static initializer at the end of the class. Reading one of those loads and
 * initializes this class and fetches the number at run time, and only the inline ones can serve as
 * switch case labels or annotation arguments.
 */
package com.renrito.wmpwebmanager;

/**
 * Final, so no subclass can add fields under this type or hide these fields. No constructor is
 * written, so Java supplies a public no-argument one. An object built through it holds nothing,
 * because every member is static.
 */
public final class ViewIds {
    /**
     * This initializer is a constant expression, so a changed literal reaches only the classes
     * that are recompiled afterwards, and a class compiled earlier keeps the old number in its own
     * bytecode. The numbers rise here but are not contiguous: BOTTOM_START is 2131361794 and
     * NO_DEBUG is 2131361798, so 2131361795 through 2131361797 match none of these neighbouring
     * fields.
     */
    public static final int BOTTOM_END=2131361793;
    public static final int BOTTOM_START=2131361794;
    public static final int NO_DEBUG=2131361798;
    public static final int SHOW_ALL=2131361800;
    public static final int SHOW_PATH=2131361801;
    public static final int SHOW_PROGRESS=2131361802;
    public static final int TOP_END=2131361804;
    public static final int TOP_START=2131361805;
    public static final int accelerate=2131361806;
    public static final int accessibility_action_clickable_span=2131361807;
    /**
     * The values follow the text order of the suffixes, not their numeric order. _0 is 2131361808
     * and _1 is 2131361809, but _10 through _19 come next at 2131361810 to 2131361819, which
     * pushes _2 up to 2131361820, twelve above _0. So no formula such as _0 plus n gives these
     * values, and each one has to be read by its own name.
     */
    public static final int accessibility_custom_action_0=2131361808;
    public static final int accessibility_custom_action_1=2131361809;
    public static final int accessibility_custom_action_10=2131361810;
    public static final int accessibility_custom_action_11=2131361811;
    public static final int accessibility_custom_action_12=2131361812;
    public static final int accessibility_custom_action_13=2131361813;
    public static final int accessibility_custom_action_14=2131361814;
    public static final int accessibility_custom_action_15=2131361815;
    public static final int accessibility_custom_action_16=2131361816;
    public static final int accessibility_custom_action_17=2131361817;
    public static final int accessibility_custom_action_18=2131361818;
    public static final int accessibility_custom_action_19=2131361819;
    public static final int accessibility_custom_action_2=2131361820;
    public static final int accessibility_custom_action_20=2131361821;
    public static final int accessibility_custom_action_21=2131361822;
    public static final int accessibility_custom_action_22=2131361823;
    public static final int accessibility_custom_action_23=2131361824;
    public static final int accessibility_custom_action_24=2131361825;
    public static final int accessibility_custom_action_25=2131361826;
    public static final int accessibility_custom_action_26=2131361827;
    public static final int accessibility_custom_action_27=2131361828;
    public static final int accessibility_custom_action_28=2131361829;
    public static final int accessibility_custom_action_29=2131361830;
    public static final int accessibility_custom_action_3=2131361831;
    public static final int accessibility_custom_action_30=2131361832;
    public static final int accessibility_custom_action_31=2131361833;
    /**
     * _3 is 2131361831 and _30 and _31 follow at 2131361832 and 2131361833. Then _4 through _9
     * take 2131361834 to 2131361839 in a row, so the highest suffix, _31, does not hold the
     * highest number in this group.
     */
    public static final int accessibility_custom_action_4=2131361834;
    public static final int accessibility_custom_action_5=2131361835;
    public static final int accessibility_custom_action_6=2131361836;
    public static final int accessibility_custom_action_7=2131361837;
    public static final int accessibility_custom_action_8=2131361838;
    public static final int accessibility_custom_action_9=2131361839;
    public static final int action0=2131361840;
    public static final int actionBarHistory=2131361841;
    public static final int actionDown=2131361842;
    public static final int actionDownUp=2131361843;
    public static final int actionUp=2131361844;
    public static final int action_apply_filter_to_photo_editor=2131361845;
    public static final int action_apply_filter_to_video_editor=2131361846;
    public static final int action_bar=2131361847;
    public static final int action_bar_activity_content=2131361848;
    public static final int action_bar_container=2131361849;
    public static final int action_bar_root=2131361850;
    public static final int action_bar_spinner=2131361851;
    public static final int action_bar_subtitle=2131361852;
    public static final int action_bar_title=2131361853;
    public static final int action_container=2131361860;
    public static final int action_context_bar=2131361861;
    public static final int action_divider=2131361862;
    public static final int action_image=2131361867;
    public static final int action_media_picker_to_apply_filter=2131361868;
    public static final int action_menu_divider=2131361869;
    public static final int action_menu_presenter=2131361870;
    public static final int action_mode_bar=2131361871;
    public static final int action_mode_bar_stub=2131361872;
    public static final int action_mode_close_button=2131361873;
    public static final int action_photo_editor_to_photo_editor_value=2131361874;
    public static final int action_photo_picker_to_bucket_picker=2131361875;
    public static final int action_text=2131361881;
    public static final int action_video_editor_to_composer=2131361882;
    public static final int actions=2131361883;
    public static final int activity_chooser_view_content=2131361884;
    public static final int add=2131361886;
    public static final int adjust_height=2131361888;
    public static final int adjust_width=2131361889;
    public static final int alertTitle=2131361893;
    public static final int aligned=2131361894;
    public static final int allStates=2131361896;
    public static final int always=2131361897;
    public static final int animateToEnd=2131361900;
    public static final int animateToStart=2131361901;
    public static final int antiClockwise=2131361902;
    public static final int anticipate=2131361903;
    public static final int apply_filter=2131361905;
    public static final int arc=2131361906;
    public static final int asConfigured=2131361908;
    public static final int async=2131361909;
    public static final int auto=2131361916;
    public static final int autoComplete=2131361917;
    public static final int autoCompleteToEnd=2131361918;
    public static final int autoCompleteToStart=2131361919;
    public static final int automatic=2131361921;
    public static final int back=2131361928;
    public static final int backBtn=2131361929;
    public static final int backList=2131361930;
    public static final int backgroundWebView=2131361933;
    public static final int barrier=2131361937;
    public static final int baseline=2131361938;
    public static final int beginning=2131361940;
    public static final int bestChoice=2131361948;
    public static final int blocking=2131361975;
    public static final int bottom=2131361976;
    public static final int bottomLoadingBar=2131361977;
    public static final int bottom_web_view=2131361983;
    public static final int bounce=2131361984;
    public static final int box_count=2131361988;
    public static final int browser_actions_header_text=2131362055;
    public static final int browser_actions_menu_item_icon=2131362056;
    public static final int browser_actions_menu_item_text=2131362057;
    public static final int browser_actions_menu_items=2131362058;
    public static final int browser_actions_menu_view=2131362059;
    public static final int btSend=2131362060;
    /**
     * Blank final with no initializer. Java requires exactly one assignment to it in the static
     * initializer, where it gets 2131362062, and the class fails to compile if that assignment is
     * removed or doubled. Because it is not a constant variable, it cannot be a case label, and
     * each outside read goes through this class at run time.
     */
    public static final int bt_close;
    /**
     * Blank final assigned 2131362066 in the static initializer, one below bt_topRight at
     * 2131362067. These two numbers differ from the ibt_ pair of the same side, so neither name
     * can stand in for the other.
     */
    public static final int bt_topLeft;
    public static final int bt_topRight;
    public static final int btn_filter_tab=2131362077;
    public static final int btn_home=2131362080;
    public static final int btn_modify_tab=2131362083;
    public static final int btn_retry=2131362085;
    public static final int btn_sticker_tab=2131362087;
    public static final int btn_web_error_dialog_go_shopping=2131362089;
    public static final int btn_web_error_dialog_reload=2131362090;
    public static final int bucket_picker=2131362091;
    public static final int button=2131362092;
    public static final int buttonPanel=2131362093;
    public static final int callMeasure=2131362100;
    public static final int cancel_action=2131362102;
    public static final int cancel_button=2131362103;
    public static final int carryVelocity=2131362105;
    public static final int cart_count_textview=2131362110;
    /**
     * Declared without a value among fields that have literals. The static initializer gives it
     * 2131362113, which falls between cart_count_textview at 2131362110 and center at 2131362119.
     */
    public static final int cartbadgeview;
    public static final int center=2131362119;
    public static final int centerCrop=2131362120;
    public static final int centerInside=2131362121;
    public static final int chain=2131362126;
    public static final int chain2=2131362127;
    public static final int checkbox=2131362131;
    public static final int checked=2131362132;
    public static final int childBrowserLayout=2131362133;
    public static final int chronometer=2131362135;
    public static final int circle_center=2131362136;
    public static final int cl_bottom_sheet=2131362137;
    public static final int cl_failed=2131362139;
    public static final int cl_parent=2131362143;
    public static final int cl_progress=2131362145;
    public static final int clear_text=2131362153;
    public static final int clip_play_progress_bar=2131362155;
    public static final int clockwise=2131362157;
    public static final int close=2131362158;
    /**
     * closeBtn is 2131362159 and close_btn is 2131362160. The names differ only in spelling, but
     * the numbers are distinct, so using the wrong one still compiles and refers to a different
     * value.
     */
    public static final int closeBtn=2131362159;
    public static final int close_btn=2131362160;
    public static final int closest=2131362161;
    public static final int collapseActionView=2131362165;
    public static final int com_facebook_body_frame=2131362170;
    public static final int com_facebook_button_xout=2131362171;
    public static final int com_facebook_device_auth_instructions=2131362172;
    public static final int com_facebook_fragment_container=2131362173;
    public static final int com_facebook_login_fragment_progress_bar=2131362174;
    public static final int com_facebook_smart_instructions_0=2131362175;
    public static final int com_facebook_smart_instructions_or=2131362176;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer=2131362177;
    public static final int com_facebook_tooltip_bubble_view_text_body=2131362178;
    public static final int com_facebook_tooltip_bubble_view_top_pointer=2131362179;
    /**
     * Blank final set to 2131362182 in the static initializer, between
     * com_facebook_tooltip_bubble_view_top_pointer at 2131362179 and complete at 2131362183.
     */
    public static final int common_title_bottomline;
    public static final int complete=2131362183;
    public static final int compress=2131362185;
    public static final int confirm_button=2131362187;
    public static final int confirmation_code=2131362188;
    public static final int constraint=2131362189;
    public static final int contact=2131362192;
    public static final int container=2131362193;
    public static final int content=2131362194;
    public static final int contentPanel=2131362197;
    public static final int contiguous=2131362199;
    public static final int continuousVelocity=2131362200;
    public static final int coordinator=2131362204;
    public static final int cos=2131362206;
    public static final int counterclockwise=2131362208;
    public static final int cradle=2131362210;
    public static final int currentState=2131362212;
    public static final int curtainView=2131362213;
    public static final int custom=2131362214;
    public static final int customPanel=2131362215;
    public static final int cut=2131362218;
    public static final int dark=2131362227;
    public static final int dataBinding=2131362229;
    public static final int date_picker_actions=2131362231;
    public static final int decelerate=2131362265;
    public static final int decelerateAndComplete=2131362266;
    public static final int decor_content_parent=2131362267;
    public static final int default_activity_button=2131362268;
    public static final int deltaRelative=2131362271;
    public static final int design_bottom_sheet=2131362278;
    public static final int design_menu_item_action_area=2131362279;
    public static final int design_menu_item_action_area_stub=2131362280;
    public static final int design_menu_item_text=2131362281;
    public static final int design_navigation_view=2131362282;
    public static final int dialog_button=2131362284;
    public static final int dialog_video_composer=2131362285;
    public static final int disableHome=2131362288;
    public static final int disjoint=2131362292;
    public static final int display_always=2131362293;
    public static final int dragAnticlockwise=2131362295;
    public static final int dragClockwise=2131362296;
    public static final int dragDown=2131362297;
    public static final int dragEnd=2131362298;
    public static final int dragLeft=2131362299;
    public static final int dragRight=2131362300;
    public static final int dragStart=2131362301;
    public static final int dragUp=2131362302;
    public static final int dropdown_menu=2131362306;
    public static final int easeIn=2131362308;
    public static final int easeInOut=2131362309;
    public static final int easeOut=2131362310;
    public static final int east=2131362311;
    public static final int edit_query=2131362313;
    public static final int elastic=2131362314;
    public static final int embed=2131362315;
    public static final int end=2131362317;
    public static final int endToStart=2131362318;
    public static final int end_padder=2131362319;
    public static final int errorImage=2131362323;
    public static final int etChat=2131362324;
    public static final int exo_ad_overlay=2131362343;
    public static final int exo_artwork=2131362344;
    public static final int exo_audio_track=2131362345;
    public static final int exo_basic_controls=2131362346;
    public static final int exo_bottom_bar=2131362347;
    public static final int exo_buffering=2131362348;
    public static final int exo_center_controls=2131362349;
    public static final int exo_check=2131362350;
    public static final int exo_content_frame=2131362351;
    public static final int exo_controller=2131362352;
    public static final int exo_controller_placeholder=2131362353;
    public static final int exo_controls_background=2131362354;
    public static final int exo_duration=2131362355;
    public static final int exo_error_message=2131362356;
    public static final int exo_extra_controls=2131362357;
    public static final int exo_extra_controls_scroll_view=2131362358;
    public static final int exo_ffwd=2131362359;
    public static final int exo_ffwd_with_amount=2131362360;
    public static final int exo_fullscreen=2131362361;
    public static final int exo_icon=2131362362;
    public static final int exo_main_text=2131362363;
    public static final int exo_minimal_controls=2131362364;
    public static final int exo_minimal_fullscreen=2131362365;
    public static final int exo_next=2131362366;
    public static final int exo_overflow_hide=2131362367;
    public static final int exo_overflow_show=2131362368;
    public static final int exo_overlay=2131362369;
    public static final int exo_pause=2131362370;
    public static final int exo_play=2131362371;
    public static final int exo_play_pause=2131362372;
    /**
     * exo_play_pause is 2131362372 and this field is 2131362374, so 2131362373 sits unclaimed
     * between these neighbours.
     */
    public static final int exo_playback_speed=2131362374;
    public static final int exo_position=2131362375;
    public static final int exo_prev=2131362376;
    public static final int exo_progress=2131362377;
    public static final int exo_progress_placeholder=2131362378;
    public static final int exo_repeat_toggle=2131362379;
    public static final int exo_rew=2131362380;
    public static final int exo_rew_with_amount=2131362381;
    public static final int exo_settings=2131362382;
    public static final int exo_settings_listview=2131362383;
    public static final int exo_shuffle=2131362384;
    public static final int exo_shutter=2131362385;
    public static final int exo_sub_text=2131362386;
    public static final int exo_subtitle=2131362387;
    public static final int exo_subtitles=2131362388;
    public static final int exo_text=2131362389;
    public static final int exo_time=2131362390;
    public static final int exo_track_selection_view=2131362391;
    public static final int exo_vr=2131362392;
    public static final int expand_activities_button=2131362394;
    public static final int expanded_menu=2131362395;
    public static final int fade=2131362397;
    public static final int fill=2131362399;
    public static final int filled=2131362402;
    public static final int fit=2131362403;
    public static final int fitCenter=2131362404;
    public static final int fitEnd=2131362405;
    public static final int fitStart=2131362406;
    public static final int fitXY=2131362408;
    public static final int fixed=2131362410;
    public static final int fixed_height=2131362411;
    public static final int fixed_width=2131362412;
    public static final int flip=2131362425;
    public static final int floating=2131362426;
    public static final int forever=2131362430;
    public static final int fragment=2131362431;
    public static final int fragment_container_view_tag=2131362432;
    public static final int frame_left=2131362433;
    public static final int frame_left_iv=2131362434;
    public static final int frame_right=2131362435;
    public static final int frame_right_iv=2131362436;
    public static final int frmBorder=2131362437;
    public static final int frost=2131362439;
    public static final int fullVideoLayout=2131362440;
    public static final int fullscreen_header=2131362442;
    public static final int ghost_view=2131362443;
    public static final int ghost_view_holder=2131362444;
    public static final int glide_custom_view_target_tag=2131362445;
    public static final int glide_tag=2131362446;
    public static final int gone=2131362448;
    public static final int gpu_player=2131362449;
    public static final int group_divider=2131362452;
    public static final int hardware=2131362457;
    public static final int header_title=2131362462;
    public static final int heart_balloon_view=2131362463;
    public static final int home=2131362471;
    public static final int homeAsUp=2131362475;
    public static final int honorRequest=2131362487;
    public static final int horizontal_only=2131362489;
    /**
     * Blank finals set to 2131362494 and 2131362495 in the static initializer, one below icon at
     * 2131362496, whose literal is inline.
     */
    public static final int ibt_topLeft;
    public static final int ibt_topRight;
    public static final int icon=2131362496;
    public static final int iconIv=2131362497;
    public static final int icon_group=2131362498;
    public static final int icon_only=2131362499;
    public static final int ifRoom=2131362500;
    public static final int ignore=2131362501;
    public static final int ignoreRequest=2131362502;
    public static final int image=2131362503;
    public static final int image169=2131362504;
    public static final int image916=2131362505;
    public static final int imageCaptured=2131362506;
    public static final int imageFull=2131362507;
    /**
     * Blank final given 2131362509 in the static initializer, between imageFull at 2131362507 and
     * image_view_crop at 2131362512.
     */
    public static final int image_detail_view_layout;
    public static final int image_view_crop=2131362512;
    public static final int imgPhotoEditorClose=2131362513;
    public static final int imgPhotoEditorImage=2131362514;
    public static final int imgPhotoEditorMove=2131362515;
    public static final int immediateStop=2131362516;
    public static final int included=2131362523;
    public static final int indeterminate=2131362524;
    public static final int info=2131362529;
    public static final int inline=2131362538;
    public static final int inputView=2131362540;
    public static final int invisible=2131362543;
    public static final int inward=2131362544;
    public static final int italic=2131362546;
    public static final int item_touch_helper_previous_elevation=2131362547;
    public static final int ivProgress=2131362551;
    public static final int iv_circle_bg=2131362560;
    public static final int iv_cover=2131362566;
    public static final int iv_curtain=2131362567;
    public static final int iv_error_icon=2131362576;
    public static final int iv_filter=2131362578;
    public static final int iv_icon=2131362583;
    /**
     * Inline and block-assigned fields here form one run of numbers. iv_icon is 2131362583, then
     * iv_icon_left 2131362584, iv_icon_right 2131362585 and iv_image 2131362586 from the static
     * initializer, iv_image_bg 2131362587 inline, and iv_image_icon 2131362588 from the
     * initializer again. Moving a field between the two forms changes nothing about its number.
     */
    public static final int iv_icon_left;
    public static final int iv_icon_right;
    public static final int iv_image;
    public static final int iv_image_bg=2131362587;
    public static final int iv_image_icon;
    public static final int iv_item=2131362593;
    public static final int iv_media_view=2131362596;
    public static final int iv_parent_folder_state_icon=2131362610;
    public static final int iv_photo=2131362614;
    public static final int iv_pick_image=2131362615;
    public static final int iv_sticker=2131362644;
    public static final int iv_title_back_button=2131362654;
    public static final int iv_title_bg=2131362655;
    public static final int iv_title_bg_shadow=2131362656;
    public static final int iv_title_close=2131362657;
    public static final int jumpToEnd=2131362676;
    public static final int jumpToStart=2131362677;
    public static final int labeled=2131362679;
    public static final int large=2131362680;
    public static final int lastButtonClickTime=2131362681;
    public static final int layout=2131362682;
    public static final int left=2131362695;
    public static final int leftToRight=2131362697;
    public static final int left_btn=2131362698;
    public static final int light=2131362701;
    public static final int like_btn=2131362702;
    public static final int line1=2131362704;
    public static final int line3=2131362705;
    public static final int linear=2131362708;
    /**
     * Blank final set to 2131362709 in the static initializer, one above linear at 2131362708.
     */
    public static final int linearLayout;
    public static final int listMode=2131362713;
    public static final int listView=2131362714;
    public static final int list_item=2131362719;
    public static final int list_loading_footer_textview=2131362721;
    public static final int ll_alert_message=2131362730;
    public static final int ll_alert_message_border=2131362731;
    public static final int ll_alert_title=2131362732;
    /**
     * ll_message_border gets 2131362773 and ll_progressbar gets 2131362783 in the static
     * initializer. Both lie between ll_alert_title at 2131362732 and ll_title_left at 2131362794.
     */
    public static final int ll_message_border;
    public static final int ll_progressbar;
    public static final int ll_title_left=2131362794;
    public static final int ll_title_right=2131362795;
    public static final int loadingIv=2131362808;
    public static final int loadingPb=2131362809;
    public static final int lottie_layer_name=2131362812;
    public static final int m3_side_sheet=2131362816;
    public static final int marquee=2131362825;
    public static final int masked=2131362826;
    public static final int match_constraint=2131362827;
    public static final int match_parent=2131362828;
    public static final int material_clock_display=2131362829;
    public static final int material_clock_display_and_toggle=2131362830;
    public static final int material_clock_face=2131362831;
    public static final int material_clock_hand=2131362832;
    public static final int material_clock_level=2131362833;
    public static final int material_clock_period_am_button=2131362834;
    public static final int material_clock_period_pm_button=2131362835;
    public static final int material_clock_period_toggle=2131362836;
    public static final int material_hour_text_input=2131362837;
    public static final int material_hour_tv=2131362838;
    public static final int material_label=2131362839;
    public static final int material_minute_text_input=2131362840;
    public static final int material_minute_tv=2131362841;
    public static final int material_textinput_timepicker=2131362842;
    public static final int material_timepicker_cancel_button=2131362843;
    public static final int material_timepicker_container=2131362844;
    public static final int material_timepicker_mode_button=2131362845;
    public static final int material_timepicker_ok_button=2131362846;
    public static final int material_timepicker_view=2131362847;
    public static final int material_value_index=2131362848;
    public static final int matrix=2131362849;
    public static final int media_actions=2131362850;
    public static final int media_controller_compat_view_tag=2131362851;
    public static final int media_picker=2131362852;
    public static final int message=2131362856;
    public static final int messageTv=2131362858;
    public static final int messenger_send_button=2131362859;
    public static final int middle=2131362862;
    public static final int mini=2131362863;
    public static final int month_grid=2131362865;
    public static final int month_navigation_bar=2131362866;
    public static final int month_navigation_fragment_toggle=2131362867;
    public static final int month_navigation_next=2131362868;
    public static final int month_navigation_previous=2131362869;
    public static final int month_title=2131362870;
    public static final int motion_base=2131362871;
    public static final int mtrl_anchor_parent=2131362872;
    public static final int mtrl_calendar_day_selector_frame=2131362873;
    public static final int mtrl_calendar_days_of_week=2131362874;
    public static final int mtrl_calendar_frame=2131362875;
    public static final int mtrl_calendar_main_pane=2131362876;
    public static final int mtrl_calendar_months=2131362877;
    public static final int mtrl_calendar_selection_frame=2131362878;
    public static final int mtrl_calendar_text_input_frame=2131362879;
    public static final int mtrl_calendar_year_selector_frame=2131362880;
    public static final int mtrl_card_checked_layer_id=2131362881;
    public static final int mtrl_child_content_container=2131362882;
    public static final int mtrl_internal_children_alpha_tag=2131362883;
    public static final int mtrl_motion_snapshot_view=2131362884;
    public static final int mtrl_picker_fullscreen=2131362885;
    public static final int mtrl_picker_header=2131362886;
    public static final int mtrl_picker_header_selection_text=2131362887;
    public static final int mtrl_picker_header_title_and_selection=2131362888;
    public static final int mtrl_picker_header_toggle=2131362889;
    public static final int mtrl_picker_text_input_date=2131362890;
    public static final int mtrl_picker_text_input_range_end=2131362891;
    public static final int mtrl_picker_text_input_range_start=2131362892;
    public static final int mtrl_picker_title_text=2131362893;
    public static final int mtrl_view_tag_bottom_padding=2131362894;
    public static final int multiply=2131362895;
    public static final int nav_controller_view_tag=2131362899;
    public static final int nav_host_fragment_container=2131362900;
    public static final int nav_wmp_media_host_container=2131362902;
    public static final int navigation_bar_item_active_indicator_view=2131362903;
    public static final int navigation_bar_item_icon_container=2131362904;
    public static final int navigation_bar_item_icon_view=2131362905;
    public static final int navigation_bar_item_labels_group=2131362906;
    public static final int navigation_bar_item_large_label_view=2131362907;
    public static final int navigation_bar_item_small_label_view=2131362908;
    public static final int navigation_graph_wmp_media_host=2131362909;
    public static final int navigation_header_container=2131362910;
    public static final int never=2131362912;
    public static final int neverCompleteToEnd=2131362913;
    public static final int neverCompleteToStart=2131362914;
    public static final int never_display=2131362915;
    public static final int noState=2131362917;
    public static final int none=2131362918;
    public static final int normal=2131362919;
    public static final int north=2131362920;
    public static final int notification_background=2131362923;
    public static final int notification_main_column=2131362924;
    public static final int notification_main_column_container=2131362925;
    public static final int off=2131362939;
    public static final int on=2131362944;
    public static final int onAttachStateChangeListener=2131362945;
    public static final int onDateChanged=2131362946;
    public static final int open_graph=2131362950;
    public static final int outline=2131362953;
    public static final int outward=2131362954;
    public static final int overshoot=2131362955;
    public static final int packed=2131362956;
    public static final int page=2131362957;
    public static final int parallax=2131362960;
    public static final int parent=2131362961;
    public static final int parentPanel=2131362962;
    public static final int parentRelative=2131362963;
    public static final int parent_matrix=2131362964;
    public static final int password_toggle=2131362965;
    public static final int path=2131362966;
    public static final int pathRelative=2131362967;
    public static final int percent=2131362980;
    public static final int photo_editor=2131362987;
    public static final int photo_editor_value=2131362988;
    public static final int pin=2131362990;
    public static final int playerView=2131362997;
    public static final int playerWebView=2131362998;
    public static final int position=2131363002;
    public static final int postLayout=2131363003;
    public static final int pressed=2131363004;
    public static final int preview=2131363005;
    public static final int productWebView=2131363014;
    public static final int progress=2131363017;
    /**
     * progressBar is 2131363018 and progress_bar is 2131363019, both next to progress at
     * 2131363017. Three near-identical names hold three different numbers, so a caller must use
     * the exact spelling it needs.
     */
    public static final int progressBar=2131363018;
    public static final int progress_bar=2131363019;
    public static final int progress_circular=2131363020;
    public static final int progress_horizontal=2131363021;
    public static final int radio=2131363033;
    public static final int rc_list=2131363036;
    public static final int reTryBtn=2131363041;
    public static final int rectangles=2131363042;
    public static final int recyclerview=2131363044;
    public static final int register=2131363046;
    public static final int report_drawn=2131363050;
    public static final int restart=2131363052;
    public static final int reverse=2131363053;
    public static final int reverseSawtooth=2131363054;
    public static final int right=2131363060;
    public static final int rightToLeft=2131363063;
    public static final int right_btn=2131363064;
    public static final int right_icon=2131363065;
    public static final int right_side=2131363066;
    public static final int ripple_view=2131363068;
    /**
     * The static initializer assigns the pair rl_bg_left and rl_bg_right the consecutive numbers
     * 2131363073 and 2131363074.
     */
    public static final int rl_bg_left;
    public static final int rl_bg_right;
    public static final int rl_container=2131363090;
    public static final int rl_error_close=2131363104;
    public static final int rl_error_go_home=2131363105;
    public static final int rl_error_retry=2131363107;
    public static final int rl_filter=2131363112;
    public static final int rl_header=2131363116;
    /**
     * Blank final set to 2131363155 in the static initializer, between rl_header at 2131363116 and
     * rl_trim at 2131363172.
     */
    public static final int rl_progress_view;
    public static final int rl_trim=2131363172;
    public static final int rl_trimmer=2131363173;
    public static final int rl_video_container=2131363174;
    public static final int root_group=2131363179;
    public static final int root_layout=2131363180;
    public static final int root_view=2131363181;
    public static final int rounded=2131363182;
    public static final int row_index_key=2131363184;
    public static final int rv_filter=2131363196;
    public static final int save_non_transition_alpha=2131363216;
    public static final int save_overlay_view=2131363217;
    public static final int sawtooth=2131363218;
    public static final int scale=2131363221;
    public static final int screen=2131363223;
    public static final int scrollIndicatorDown=2131363225;
    public static final int scrollIndicatorUp=2131363226;
    public static final int scrollView=2131363227;
    public static final int scrollable=2131363228;
    public static final int search=2131363229;
    public static final int search_badge=2131363230;
    public static final int search_bar=2131363231;
    public static final int search_bar_text_view=2131363232;
    public static final int search_button=2131363233;
    public static final int search_close_btn=2131363234;
    public static final int search_edit_frame=2131363235;
    public static final int search_go_btn=2131363236;
    public static final int search_mag_icon=2131363237;
    public static final int search_plate=2131363238;
    public static final int search_src_text=2131363239;
    public static final int search_view_background=2131363240;
    public static final int search_view_clear_button=2131363241;
    public static final int search_view_content_container=2131363242;
    public static final int search_view_divider=2131363243;
    public static final int search_view_dummy_toolbar=2131363244;
    public static final int search_view_edit_text=2131363245;
    public static final int search_view_header_container=2131363246;
    public static final int search_view_root=2131363247;
    public static final int search_view_scrim=2131363248;
    public static final int search_view_search_prefix=2131363249;
    public static final int search_view_status_bar_spacer=2131363250;
    public static final int search_view_toolbar=2131363251;
    public static final int search_view_toolbar_container=2131363252;
    public static final int search_voice_btn=2131363253;
    public static final int searchncart=2131363254;
    public static final int select_dialog_listview=2131363258;
    public static final int selected=2131363259;
    public static final int selection_type=2131363260;
    public static final int share_btn=2131363266;
    public static final int sharedValueSet=2131363267;
    public static final int sharedValueUnset=2131363268;
    /**
     * The numbers across these lines run 2131363268, 2131363269, 2131363270, 2131363271 and
     * 2131363272 without a break. The order follows the numbers even where the names
     * ixmeRioExoPlayerView and ixmerioPlayerView interleave with the shop ones.
     */
    public static final int ixmeRioExoPlayerView=2131363269;
    public static final int shopWebView=2131363270;
    public static final int shopWebViewContainer=2131363271;
    public static final int ixmerioPlayerView=2131363272;
    public static final int shortcut=2131363273;
    public static final int showCustom=2131363275;
    public static final int showHome=2131363276;
    public static final int showTitle=2131363277;
    public static final int sin=2131363279;
    public static final int skipped=2131363281;
    public static final int slide=2131363282;
    public static final int sliding_pane_detail_container=2131363283;
    public static final int sliding_pane_layout=2131363284;
    public static final int small=2131363285;
    public static final int snackbar_action=2131363286;
    public static final int snackbar_text=2131363287;
    public static final int software=2131363290;
    public static final int south=2131363293;
    public static final int spacer=2131363297;
    public static final int special_effects_controller_view_tag=2131363298;
    public static final int spherical_view=2131363300;
    public static final int spline=2131363301;
    public static final int split_action_bar=2131363302;
    public static final int spread=2131363303;
    public static final int spread_inside=2131363304;
    public static final int spring=2131363305;
    public static final int square=2131363306;
    public static final int src_atop=2131363309;
    public static final int src_in=2131363310;
    public static final int src_over=2131363311;
    public static final int standard=2131363314;
    public static final int start=2131363320;
    public static final int startHorizontal=2131363321;
    public static final int startToEnd=2131363322;
    public static final int startVertical=2131363323;
    public static final int staticLayout=2131363324;
    public static final int staticPostLayout=2131363325;
    public static final int statusCodeTv=2131363326;
    public static final int status_bar_latest_event_content=2131363327;
    public static final int stop=2131363334;
    public static final int store_like_btn=2131363343;
    public static final int stretch=2131363348;
    public static final int stretch_bar_view=2131363349;
    public static final int stretch_tag_tv=2131363350;
    public static final int style_close_btn=2131363351;
    public static final int style_left_btn=2131363352;
    public static final int style_like_btn=2131363353;
    public static final int style_open_detailpage=2131363354;
    public static final int style_share_btn=2131363355;
    public static final int style_store_like_btn=2131363356;
    public static final int style_tool_bar=2131363357;
    public static final int submenuarrow=2131363359;
    public static final int submit_area=2131363361;
    public static final int surface_view=2131363364;
    public static final int swipeLayout=2131363374;
    public static final int tabLayout=2131363377;
    public static final int tabMode=2131363380;
    public static final int tag_accessibility_actions=2131363385;
    public static final int tag_accessibility_clickable_spans=2131363386;
    public static final int tag_accessibility_heading=2131363387;
    public static final int tag_accessibility_pane_title=2131363388;
    public static final int tag_on_apply_window_listener=2131363389;
    public static final int tag_on_receive_content_listener=2131363390;
    public static final int tag_on_receive_content_mime_types=2131363391;
    public static final int tag_screen_reader_focusable=2131363392;
    public static final int tag_state_description=2131363393;
    public static final int tag_transition_group=2131363394;
    public static final int tag_unhandled_key_event_manager=2131363395;
    public static final int tag_unhandled_key_listeners=2131363396;
    public static final int tag_window_insets_animation_callback=2131363397;
    public static final int text=2131363403;
    public static final int text2=2131363404;
    public static final int textSpacerNoButtons=2131363406;
    public static final int textSpacerNoTitle=2131363407;
    public static final int textWatcher=2131363413;
    public static final int text_input_end_icon=2131363415;
    public static final int text_input_error_icon=2131363416;
    public static final int text_input_start_icon=2131363417;
    public static final int textinput_counter=2131363418;
    public static final int textinput_error=2131363419;
    public static final int textinput_helper_text=2131363420;
    public static final int textinput_placeholder=2131363421;
    public static final int textinput_prefix_text=2131363422;
    public static final int textinput_suffix_text=2131363423;
    public static final int texture_view=2131363424;
    public static final int time=2131363429;
    public static final int title=2131363431;
    public static final int titleBarTv=2131363432;
    public static final int titleDividerNoCustom=2131363433;
    public static final int title_search_button=2131363437;
    public static final int title_template=2131363438;
    /**
     * tool_bar is 2131363446 and toolbar is 2131363447, which are distinct numbers behind names
     * that differ only by an underscore.
     */
    public static final int tool_bar=2131363446;
    public static final int toolbar=2131363447;
    public static final int toolbarLayout=2131363448;
    public static final int toolbarSwitcher=2131363449;
    public static final int top=2131363450;
    public static final int topPanel=2131363451;
    public static final int top_web_view=2131363458;
    public static final int touch_outside=2131363462;
    public static final int tourWebView=2131363463;
    public static final int transitionImage=2131363464;
    public static final int transition_current_scene=2131363467;
    public static final int transition_layout_save=2131363468;
    public static final int transition_position=2131363469;
    public static final int transition_scene_layoutid_cache=2131363470;
    public static final int transition_transform=2131363471;
    public static final int translateYPosition=2131363472;
    public static final int triangle=2131363500;
    public static final int trimmer_layout=2131363501;
    public static final int tvPhotoEditorText=2131363506;
    public static final int tv_album_title=2131363509;
    /**
     * Blank final given 2131363532 in the static initializer, between tv_album_title at 2131363509
     * and tv_description at 2131363554.
     */
    public static final int tv_contents;
    public static final int tv_description=2131363554;
    public static final int tv_duration=2131363563;
    public static final int tv_end=2131363568;
    public static final int tv_error_message=2131363570;
    public static final int tv_error_title=2131363571;
    public static final int tv_filter=2131363578;
    public static final int tv_filter_name=2131363579;
    public static final int tv_individual_modify_btn=2131363589;
    public static final int tv_item_name=2131363591;
    public static final int tv_msg=2131363603;
    public static final int tv_progress_state_text=2131363665;
    public static final int tv_retry_cancel=2131363695;
    public static final int tv_start=2131363713;
    /**
     * tv_title gets 2131363728 from the static initializer, and tv_title_container follows inline
     * at 2131363729, so the two forms again share one run.
     */
    public static final int tv_title;
    public static final int tv_title_container=2131363729;
    public static final int tv_title_name=2131363730;
    /**
     * Blank final set to 2131363732 in the static initializer, between tv_title_name at 2131363730
     * and tv_trim at 2131363736.
     */
    public static final int tv_topTitle;
    public static final int tv_trim=2131363736;
    public static final int unchecked=2131363775;
    public static final int uniform=2131363776;
    public static final int unknown=2131363777;
    public static final int unlabeled=2131363778;
    public static final int up=2131363779;
    public static final int upMarkIv=2131363780;
    public static final int useLogo=2131363781;
    public static final int v_bottom_button=2131363792;
    public static final int v_close_btn=2131363804;
    public static final int v_filter_lists=2131363830;
    public static final int v_header_layout=2131363835;
    public static final int v_loading_progress=2131363847;
    public static final int v_menu_item=2131363850;
    public static final int v_photo_view_group=2131363859;
    public static final int v_preview_container=2131363863;
    public static final int v_progress_cancel=2131363868;
    public static final int v_retry=2131363875;
    public static final int v_selected_view=2131363881;
    public static final int v_shadow=2131363883;
    public static final int v_sticker_bound=2131363886;
    public static final int v_sticker_lists=2131363888;
    public static final int v_title=2131363900;
    public static final int v_title_layout=2131363903;
    public static final int v_tool_filter=2131363904;
    public static final int v_tool_modify=2131363905;
    public static final int v_tool_sticker=2131363906;
    public static final int v_under_bar=2131363915;
    public static final int v_viewPager=2131363917;
    public static final int value_seekbar_brightness=2131363922;
    public static final int value_seekbar_contrast=2131363923;
    public static final int vertical_only=2131363924;
    public static final int vf_tab=2131363925;
    public static final int vg_media_layout=2131363926;
    public static final int videoViewContainer=2131363929;
    public static final int video_editor=2131363930;
    public static final int video_wrapper=2131363932;
    public static final int viewPager=2131363939;
    public static final int viewPreviewIxmerioBackgroundTopDim=2131363940;
    public static final int viewPreviewIxmerioBackgroundWebView=2131363941;
    public static final int viewPreviewIxmerioCloseButton=2131363942;
    public static final int viewPreviewIxmerioPlayerView=2131363943;
    public static final int viewPreviewIxmerioPlayerWebView=2131363944;
    public static final int viewPreviewIxmerioPreviewParent=2131363945;
    public static final int viewPreviewIxmerioTransitionImageView=2131363946;
    public static final int viewPreviewSwipePreviewPager=2131363947;
    public static final int view_bar=2131363948;
    public static final int view_container=2131363951;
    public static final int view_offset_helper=2131363957;
    public static final int view_overlay=2131363958;
    public static final int view_transition=2131363962;
    public static final int view_tree_lifecycle_owner=2131363963;
    public static final int view_tree_on_back_pressed_dispatcher_owner=2131363964;
    public static final int view_tree_saved_state_registry_owner=2131363965;
    public static final int view_tree_view_model_store_owner=2131363966;
    public static final int visible=2131363973;
    public static final int visible_removing_fragment_view_tag=2131363974;
    public static final int webDialogContainer=2131364001;
    public static final int webDialogTobLayout=2131364002;
    public static final int webFragmentContainerView=2131364003;
    /**
     * webView is 2131364004 and wmpWebView is 2131364030. They are separate values even though
     * both names end in WebView.
     */
    public static final int webView=2131364004;
    public static final int webViewScriptBridge=2131364005;
    public static final int webViewType=2131364006;
    public static final int web_error_dialog=2131364007;
    public static final int web_navigation_close_button=2131364008;
    public static final int web_navigation_history_back=2131364009;
    public static final int web_navigation_history_forward=2131364010;
    public static final int web_navigation_search=2131364011;
    public static final int web_navigation_share=2131364012;
    public static final int web_viewpager2=2131364013;
    public static final int web_viewpager_progress=2131364014;
    public static final int web_viewpager_scroll_tab=2131364015;
    public static final int west=2131364016;
    public static final int when_playing=2131364017;
    public static final int wide=2131364018;
    public static final int withText=2131364020;
    public static final int with_icon=2131364021;
    public static final int withinBounds=2131364022;
    public static final int wmpProgressBottom=2131364023;
    public static final int wmpProgressView=2131364024;
    public static final int wmpSwipeRefresh=2131364025;
    public static final int wmpWebChildContainer=2131364026;
    public static final int wmpWebContainer=2131364027;
    public static final int wmpWebNavigationLayout=2131364028;
    public static final int wmpWebTitle=2131364029;
    public static final int wmpWebView=2131364030;
    /**
     * All eight wmp_dialog_ fields are blank finals, so none of them can appear as a switch case
     * label. Code that branches on them has to compare with if and equals checks, or use the
     * inline constants instead.
     */
    public static final int wmp_dialog_btn_negative;
    public static final int wmp_dialog_btn_neutral;
    public static final int wmp_dialog_btn_positive;
    public static final int wmp_dialog_btn_separate_negative;
    public static final int wmp_dialog_btn_separate_neutral;
    public static final int wmp_dialog_message;
    public static final int wmp_dialog_title;
    public static final int wmp_dialog_title_frame;
    /**
     * 2131364040 comes after the wmp_dialog_ block, whose highest number is 2131364038 for
     * wmp_dialog_title_frame, and skips 2131364039.
     */
    public static final int wmp_progress=2131364040;
    public static final int wmp_progress_inflated=2131364041;
    public static final int wondershop_box_layout=2131364052;
    /**
     * wondershop_box_layout is 2131364052 and wrap is 2131364224, the widest jump between
     * neighbours in this stretch at 172.
     */
    public static final int wrap=2131364224;
    public static final int wrap_content=2131364225;
    public static final int wrap_content_constrained=2131364226;
    public static final int write=2131364232;
    public static final int x_left=2131364233;
    public static final int x_right=2131364234;
    /**
     * 2131364238 is the last field's value and stays below Integer.MAX_VALUE of 2147483647, so the
     * int literal compiles. A literal above that limit would be rejected.
     */
    public static final int zoom=2131364238;
    static {
        // Runs once, when the class is initialized, and gives each of the 29 blank finals its
        // single value. The order here differs from the declaration order, but every right-hand
        // side is a plain literal and nothing in this block reads these fields, so reordering the
        // lines changes no result. Until this block has run the fields hold 0, but the JVM
        // finishes it before any outside read of one of them returns.
        cartbadgeview = 2131362113;
        image_detail_view_layout = 2131362509;
        iv_image = 2131362586;
        iv_icon_left = 2131362584;
        iv_image_icon = 2131362588;
        iv_icon_right = 2131362585;
        linearLayout = 2131362709;
        ll_message_border = 2131362773;
        tv_contents = 2131363532;
        rl_bg_left = 2131363073;
        rl_bg_right = 2131363074;
        tv_topTitle = 2131363732;
        ll_progressbar = 2131362783;
        // bt_topLeft and bt_topRight get 2131362066 and 2131362067, far below ibt_topLeft and
        // ibt_topRight at 2131362494 and 2131362495 a few lines down.
        bt_topLeft = 2131362066;
        bt_topRight = 2131362067;
        rl_progress_view = 2131363155;
        tv_title = 2131363728;
        ibt_topLeft = 2131362494;
        ibt_topRight = 2131362495;
        common_title_bottomline = 2131362182;
        // bt_close gets 2131362062, below both bt_top values, so it is not part of their pair.
        bt_close = 2131362062;
        // The wmp_dialog_ values are listed here out of numeric order: 2131364035, 2131364033,
        // 2131364034, 2131364032, 2131364037, 2131364036, 2131364031 and 2131364038. Together they
        // fill 2131364031 through 2131364038 with no gap and no repeat. Sorted, they follow the
        // field declarations from wmp_dialog_btn_negative to wmp_dialog_title_frame.
        wmp_dialog_btn_separate_neutral = 2131364035;
        wmp_dialog_btn_positive = 2131364033;
        wmp_dialog_btn_separate_negative = 2131364034;
        wmp_dialog_btn_neutral = 2131364032;
        wmp_dialog_title = 2131364037;
        wmp_dialog_message = 2131364036;
        wmp_dialog_btn_negative = 2131364031;
        wmp_dialog_title_frame = 2131364038;
    }
}
