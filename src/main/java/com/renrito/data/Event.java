/*
 * Event holds one navigation target built from server data (an EventLink with its schedule and
 * display period, a single Link, or a Landing) and passes it between Android components as a
 * Parcelable. The constructors copy fields through the setEvent overloads, and reset() restores
 * the defaults that only the no-arg constructor applies. writeToParcel and the private Parcel
 * constructor share one field order, so each must change together with the other. Param and Option
 * cross the parcel as Gson JSON text, while link extras ride in a Bundle. getParamToQuery flattens
 * the Param query into plain string pairs.
 */
package com.renrito.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.renrito.network.api.data.ad.Landing;
import com.renrito.network.api.data.category.EventLink;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.category.Option;
import com.renrito.network.api.data.category.Param;

import java.util.HashMap;
import java.util.Map;

import log.Logger;

public class Event implements Parcelable {

    public final static String EVENT_ACTION = "com.renrito.action";
    /**
     * Resolves to "com.renrito.action.appshortcut".
     */
    public final static String EVENT_ACTION_TYPE_APP_SHORTCUT = EVENT_ACTION + ".appshortcut";

    /**
     * Link Type 정의
     */
    public static final int EVENT_TYPE_NOLINK      = 1; // 링크없음 = 잘못된 값, 서버오류
    /**
     * Codes matched against link_type; the sequence skips 6, 10 to 12 and 18 to 20, so no constant
     * here names those values.
     */
    public static final int EVENT_TYPE_EXCALL      = 2; // 외부링크
    public static final int EVENT_TYPE_INCALL      = 3; // 내부링크 : 사내앱끼리
    public static final int EVENT_TYPE_RUNAPP      = 4; // 외부앱
    public static final int EVENT_TYPE_VIEWDEAL    = 5; // 아이템
    public static final int EVENT_TYPE_MENUTYPE    = 7; // 메뉴타입
    public static final int EVENT_TYPE_MENUTYPE_SHOPPING    = 8; // 메뉴타입
    public static final int EVENT_TYPE_EVENT_WEB    = 9; // 이벤트 웹
    public static final int EVENT_TYPE_INCALL_LOGIN = 13;// 내부링크 : 로그인 후 이동
    public static final int EVENT_TYPE_CUSTOMER_REVIEW = 14;  //   Customer Reviews
    public static final int EVENT_TYPE_BRAND_SEARCH = 15;  // 브랜드 검색
    public static final int EVENT_TYPE_CUSTOMER_REVIEW_DETAIL = 16;    // 고객 후기 상세보기
    public static final int EVENT_TYPE_HISTORY_INCALL = 17;    // 히스토리 클릭 시
    public static final int EVENT_TYPE_DIRECT_CS = 21;  // 1:1 DIRECT CS 가기
    public static final int EVENT_TYPE_WONDER_SHOP = 22;  // 원더샵
    public static final int EVENT_TYPE_RENRITO_WEBVIEW = 23;  // renrito webview
    public static final int EVENT_TYPE_SHOP_LIVE = 24;  // 라이브 쇼핑

    /**
     * 이벤트 히스토리의 링크값 Map
     */
    public static final String EVENT_LINK_HISTORY_RECENT_PRODUCT   = "8010";
    /**
     * These codes are Strings, so compare them with equals rather than ==.
     */
    public static final String EVENT_LINK_HISTORY_RECENT_STORE     = "8011";
    public static final String EVENT_LINK_HISTORY_FAVORITE_PRODUCT = "8020";
    public static final String EVENT_LINK_HISTORY_FAVORITE_STORE   = "8021";

    /**
     * 홈 > 탭 Map
     */
    public static final String EVENT_LINK_MAIN_TAB_TREND_PICK     = "10000";
    public static final String EVENT_LINK_MAIN_TAB_VIP_CLUB       = "11000";
    public static final String EVENT_LINK_MAIN_TAB_CHANNEL        = "12000";
    public static final String EVENT_LINK_MAIN_TAB_POINT          = "13000";
    public static final String EVENT_LINK_MAIN_TAB_TODAY_BRAND    = "14000";

    /**
     * 하단 메뉴 Map
     */
    public static final String EVENT_LINK_MENU_HOME        = "1000";
    public static final String EVENT_LINK_MENU_HOME_CLEAR  = "1010";
    public static final String EVENT_LINK_MENU_HOME_LOGIN  = "1020";
    public static final String EVENT_LINK_MENU_CART        = "3000";
    public static final String EVENT_LINK_MENU_MYPAGE      = "4000";
    public static final String EVENT_LINK_MENU_MYPAGE_COUNSEL = "4010";
    public static final String EVENT_LINK_MENU_MYPAGE_BUYLIST = "4030";
    /**
     * 마이페이지 포인트(M포인트)
     */
    public static final String EVENT_LINK_MENU_MYPAGE_POINT = "4050";
    public static final String EVENT_LINK_MENU_MYPAGE_COUPON = "4060";
    /**
     * 취소 및 교환
     */
    public static final String EVENT_LINK_MENU_MYPAGE_CANCEL_DEAL = "4080";
    /**
     * 상품 리뷰
     */
    public static final String EVENT_LINK_MENU_MYPAGE_REVIEW_FEED = "4340";
    public static final String EVENT_LINK_MENU_MYPAGE_REVIEW_HOME = "4330";
    public static final String EVENT_LINK_MENU_MYPAGE_REVIEW_WRITE = "4350"; // 나의쇼핑, 글 쓰기
    public static final String EVENT_LINK_MENU_MYPAGE_TICKET  =  "4040";   // 마이페이지, 티켓
    /**
     * 문화상품권 (티켓)
     */
    public static final String EVENT_LINK_MENU_MYPAGE_CURTURE_TICKET = "4200";
    public static final String EVENT_LINK_MENU_MYPAGE_CURTURE_TICKET_VOUCHER = "4210"; //구매내역 바로가기
    /**
     * 설정
     */
    public static final String EVENT_LINK_MENU_MYPAGE_SETUP_MAIN = "4400";
    public static final String EVENT_LINK_MENU_MYPAGE_SETUP_PUSH = "4410";

    public static final String EVENT_LINK_MENU_CATEGORY  = "6000";
    public static final String EVENT_LINK_MENU_SEARCH    = "7000";
    public static final String EVENT_LINK_MENU_MORE      = "5000";
    public static final String EVENT_LINK_MENU_SUGGEST   = "5060";  //   공유 및 추천

    /**
     * EVENT_DISPLAY_TYPE(출력주기)
     * 이벤트 출력 주기 설정값
     */
    public static final int EVENT_DISPLAY_ONCE    = 1; // 한번만 (단순히 출력 횟수를 제한하기 위해 사용)
    /**
     * Codes for display_period; the 0 that reset() assigns matches none of them.
     */
    public static final int EVENT_DISPLAY_ONEDAY  = 2; // 1일 (지금 출력된 이후로부터 하루)
    public static final int EVENT_DISPLAY_SEVENDAY= 3; // 7일 (지금 출력된 이후로부터 일주일)
    public static final int EVENT_DISPLAY_EVERY   = 4; // 매번 (끊임없이 계속 출력)

    /**
     * 딥링크 이동시, 애니메이션
     */
    public static final int EVENT_ANIMATION_RIGHT_TO_CENTER = 0;
    /**
     * The animation field can be -1 after reset(), which matches neither constant here.
     */
    public static final int EVENT_ANIMATION_BOTTOM_TO_CENTER = 1;

    /**
     * Values overlap between groups (0 is both a talk depth and a promotion depth), so a depth
     * number only has meaning alongside the context that reads it; the depth field's default of 0
     * equals the first constant of each group.
     */
    public static final int EVENT_DEPTH_WMP_TALK   = 0;  //    wmptalk
    public static final int EVENT_DEPTH_WONDER_TALK = 1;  // 원더TALK

    public static final int EVENT_DEPTH_NP_PROMOTION = 0;
    public static final int EVENT_DEPTH_NP_EVENT     = 1;
    public static final int EVENT_DEPTH_NP_PURCHASE  = 2;

    /**
     * Each key's string value equals its constant name, except where noted below.
     */
    public static final String EVENT_KEY_LOGIN_AFTER_REDIRECT_URL = "EVENT_KEY_LOGIN_AFTER_REDIRECT_URL";
    public static final String EVENT_KEY_LOGIN_AFTER_REDIRECT_SCHEME = "EVENT_KEY_LOGIN_AFTER_REDIRECT_SCHEME";
    public static final String EVENT_KEY_LOGIN_AFTER_FINISH_APP = "EVENT_KEY_LOGIN_AFTER_FINISH_APP";


    public static final String EVENT_KEY_LINK_PARAM_SEARCH_TAB_TYPE = "EVENT_KEY_LINK_PARAM_SEARCH_TAB_TYPE";
    public static final String EVENT_KEY_LINK_PARAM_QUERY = "EVENT_KEY_LINK_PARAM_QUERY";
    public static final String EVENT_KEY_LINK_MENU_TYPE = "EVENT_KEY_LINK_MENU_TYPE";
    public static final String EVENT_KEY_LINK_MENU = "EVENT_KEY_LINK_MENU";
    public static final String EVENT_KEY_LINK_MENU_MODE = "EVENT_KEY_LINK_MENU_MODE";
    public static final String EVENT_KEY_LINK_MENU_GNB_ID = "EVENT_KEY_LINK_MENU_GNB_ID";
    public static final String EVENT_KEY_LINK_MENU_TITLE_NAME = "EVENT_KEY_LINK_MENU_TITLE_NAME";
    public static final String EVENT_KEY_LINK_MENU_LOC_ID = "EVENT_KEY_LINK_MENU_LOC_ID";
    public static final String EVENT_KEY_LINK_MENU_SUB_LOC_ID = "EVENT_KEY_LINK_MENU_SUB_LOC_ID";
    public static final String EVENT_KEY_LINK_MENU_LOC_POSITION = "EVENT_KEY_LINK_MENU_LOC_POSITION";
    public static final String EVENT_KEY_LINK_MENU_DEPTH = "EVENT_KEY_LINK_MENU_DEPTH";
    public static final String EVENT_KEY_LINK_MENU_FROM_CATEGORY = "EVENT_KEY_LINK_MENU_FROM_CATEGORY";
    public static final String EVENT_KEY_LINK_CATEGORY_ID = "EVENT_KEY_LINK_CATEGORY_ID";
    public static final String EVENT_KEY_LINK_CATEGORY_LIST_TYPE = "EVENT_KEY_LINK_CATEGORY_LIST_TYPE";
    /**
     * The string value here is "EVENT_KEY_LINK_EXTERNAL_TYPE", not the constant's name, so search
     * stored extras by that value.
     */
    public static final String EVENT_KEY_LINK_EXTERNAL_VISIT_TYPE = "EVENT_KEY_LINK_EXTERNAL_TYPE";
    public static final String EVENT_KEY_LINK_PARAM_SEARCH_DEFAULT_TAB_TYPE = "EVENT_KEY_LINK_PARAM_SEARCH_DEFAULT_TAB_TYPE";


    /**
     * Event no
     */
    public static final int NOT_EXIST_VALUE = -9999;            // 에러 처리를 위한 값
    private int event_no = 0;                                   // 이벤트 번호

    /**
     * 이벤트 정보
     */
    private String event_name = "";                             // 이벤트 이름
    private String start_time = "";                             // 이벤트 시작시간
    private String end_time = "";                               // 이벤트 끝나는 시간
    private int display_period = 0;                             // 이벤트 출력 주기 설정 값
    // 1:한번만, 2:1일, 3:7일, 4:매번

    /**
     * 이벤트 뱃지 값
     */
    private int visibleBadge = 1;

    /**
     * 이벤트 링크
     */
    private int link_type = 0;                                  // 링크 타입
    private String link = "";                                   // 실제 링크 값
    private String img_url = "";                                // 이벤트 html 이미지 URL
    private String img_alt = "";                                // 이벤트 html 이미지 ALT

    /**
     * 부가 정보
     */
    private String comment = "";
    private int depth = 0;
    private int menu_type = 0;
    private int gnb_id = 0;
    private String gnb_name = "";
    private String loc_name = "";
    private String name = "";
    /**
     * The fields from here to param have no initializer, so constructors that skip reset() leave
     * search_keyword and subLoc null and animation 0, where reset() would set "", "" and -1.
     */
    private int nameType;
    private String search_keyword;
    private int mode = 0;
    private String subLoc;

    private int animation;
    private boolean checkValidation;
    private Param param;
    private String npType = "";

    private Option option;

    /**
     * Holds link extras added by setEvent(Link); reset() and the Parcel constructor replace the
     * instance outright rather than clearing it.
     */
    private Bundle bundle = new Bundle();
    
    private static String BUNDLE_KEY_QUERY = "BUNDLE_KEY_QUERY";
    
    public int getAnimation() {
        return animation;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getComment() {
        return comment;
    }

    public int getDepth() {
        return depth;
    }

    public int getDisplay_period() {
        return display_period;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEvent_name() {
        return event_name;
    }

    public int getEvent_no() {
        return event_no;
    }

    public int getGnb_id() {
        return gnb_id;
    }

    public String getGnb_name() {
        return gnb_name;
    }

    public String getImg_alt() {
        return img_alt;
    }

    public String getImg_url() {
        return img_url;
    }

    /**
     * Builds a new Gson on each call; any exception during serialization is logged and null is
     * returned.
     */
    public String getJsonStringFromObject(Object object) {
        try {
            Gson gson = new Gson();
            return gson.toJson(object);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return null;
    }

    public String getLink() {
        return link;
    }

    public int getLink_type() {
        return link_type;
    }

    public String getLoc_name() {
        return loc_name;
    }

    public int getMenu_type() {
        return menu_type;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public int getNameType() {
        return nameType;
    }

    public String getNpType() {
        return npType;
    }

    /**
     * Only JsonSyntaxException is caught and turns into a null result; other runtime exceptions
     * propagate, and callers must cast the returned Object to clsss themselves.
     */
    public Object getObjectFromJson(String json, Class<?> clsss) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, clsss);
        } catch (JsonSyntaxException e) {
            Logger.printStackTrace(e);
        }
        return null;
    }

    public Option getOption() {
        return option;
    }

    public Param getParam() {
        return param;
    }

    /**
     * Flattens param's query object into string pairs. The result is an empty map, never null,
     * when param or its query is absent. Values that are not JSON primitives (a JSON null, an
     * object or an array) are skipped.
     */
    public HashMap<String, String> getParamToQuery() {

        HashMap<String, String> extra = new HashMap<>();
        
        if (param != null) {
            JsonObject jsonObject = param.getQuery();
            if (jsonObject != null) {
                for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                    String key = entry.getKey();
                    // Looks the value up again by key; this yields the same element as
                    // entry.getValue().
                    JsonElement value = jsonObject.get(key);
                    if (value != null && value.isJsonPrimitive()) {
                        // getAsString turns a number 3 into "3" and a boolean true into "true", so
                        // every value in the map is text.
                        extra.put(key, value.getAsString());
                    }
                }
            }
        }

        return extra;
    }

    public String getSearchKeyword() {
        return search_keyword;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getSubLoc() {
        return subLoc;
    }

    public int getVisibleBadge() {
        return visibleBadge;
    }

    public boolean isCheckValidation() {
        return checkValidation;
    }

    /**
     * Copies the schedule and display period from the EventLink, then delegates its single Link to
     * the Link overload; a null EventLink leaves every field as it was.
     */
    private void setEvent(EventLink link) {
        if (link != null) {
            event_no = link.getEventNo();
            event_name = link.getEventName();
            start_time = link.getStartTime();
            end_time = link.getEndTime();
            display_period = link.getDisplayPeriod();
            // A null Link here is ignored by the overload, so link fields keep their current
            // values.
            setEvent(link.getLink());
        }
    }

    /**
     * Overwrites every link attribute, including with nulls the getters may return; unlike
     * setLink, setImg_url and setImg_alt, this path does not trim strings.
     */
    private void setEvent(Link link) {
        if (link != null) {
            link_type = link.getType();
            this.link = link.getValue();
            img_url = link.getImage();
            img_alt = link.getImageAlt();
            name = link.getName();
            depth = link.getDepth();
            menu_type = link.getMenuType();
            gnb_id = link.getGnbId();
            nameType = link.getNameType();
            search_keyword = link.getSearchKeyword();
            mode = link.getMode();
            subLoc = link.getSubLoc();
            animation = link.getAnimation();
            checkValidation = link.isCheckValidation();
            param = link.getParam();
            npType = link.getNpType();
            option = link.getOption();

            // Stores the extra under itself as the key, so bundle.getString(x) returns x and
            // containsKey(x) marks its presence; earlier keys in the bundle are kept.
            if (link.getExtra() != null) {
                bundle.putString(link.getExtra(), link.getExtra());
            }
        }
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setDisplay_period(int display_period) {
        this.display_period = display_period;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setEvent_no(int event_no) {
        this.event_no = event_no;
    }

    public void setGnb_id(int gnb_id) {
        this.gnb_id = gnb_id;
    }

    public void setGnb_name(String gnb_name) {
        this.gnb_name = gnb_name;
    }

    public void setImg_alt(String img_alt) {
        // Trims surrounding whitespace; null is stored unchanged rather than turned into "".
        this.img_alt = (img_alt != null ? img_alt.trim() : img_alt);
    }

    public void setImg_url(String img_url) {
        this.img_url = (img_url != null ? img_url.trim() : img_url);
    }

    public void setLink(String link) {
        this.link = (link != null ? link.trim() : link);
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public void setLoc_name(String loc_name) {
        this.loc_name = loc_name;
    }

    public void setMenu_type(int menu_type) {
        this.menu_type = menu_type;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameType(int nameType) {
        this.nameType = nameType;
    }

    public void setNpType(String npType) {
        this.npType = npType;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.search_keyword = searchKeyword;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setSubLoc(String subLoc) {
        this.subLoc = subLoc;
    }

    public void setVisibleBadge(int visibleBadge) {
        this.visibleBadge = visibleBadge;
    }

    /**
     * The only constructor that calls reset(), so it alone starts with animation -1 and empty
     * strings for search_keyword and subLoc.
     */
    public Event() {
        reset();
    }

    /**
     * Reads fields in exactly the order and types that writeToParcel writes them; a field added or
     * moved on one side but not the other shifts every later read.
     */
    private Event(Parcel in) {
        event_no = in.readInt();
        display_period = in.readInt();
        link_type = in.readInt();
        visibleBadge = in.readInt();
        event_name = in.readString();
        start_time = in.readString();
        end_time = in.readString();
        link = in.readString();
        img_url = in.readString();
        img_alt = in.readString();
        comment = in.readString();
        depth = in.readInt();
        menu_type = in.readInt();
        gnb_id = in.readInt();
        gnb_name = in.readString();
        loc_name = in.readString();
        name = in.readString();
        nameType = in.readInt();
        search_keyword = in.readString();
        mode = in.readInt();
        subLoc = in.readString();
        animation = in.readInt();
        npType = in.readString();
        // Replaces the Bundle created by the field initializer with the one read from the parcel.
        bundle = in.readBundle();
        String jsonString = in.readString();
        // A null param was written as the JSON text "null", which is not empty, and Gson parses it
        // back to null; a real object round-trips through its JSON form.
        if (!TextUtils.isEmpty(jsonString)) {
            param = (Param) getObjectFromJson(jsonString, Param.class);
        }
        // The boolean was written as 1 or 0, so any nonzero value reads as true.
        checkValidation = in.readInt() != 0;
        String optionJson = in.readString();
        if (!TextUtils.isEmpty(optionJson)) {
            // On malformed JSON, getObjectFromJson logs the error and returns null, so option
            // stays null.
            option = (Option) getObjectFromJson(optionJson, Option.class);
        }
    }

    /**
     * Overwrites only link_type, link, mode and depth, plus name and search_keyword when the new
     * values are non-empty; every other field keeps its current value, so this method can retarget
     * an existing Event. A null landing changes nothing, not even mode and depth.
     */
    public void setEvent(Landing landing, int mode, int depth, String name) {
        if (landing != null) {
            link_type = landing.getType();
            link = landing.getValue();
            this.mode = mode;
            this.depth = depth;
            if (!TextUtils.isEmpty(name)) {
                this.name = name;
            }
            if (landing.getParam() != null && !TextUtils.isEmpty(landing.getParam().getSearchKeyword())) {
                search_keyword = landing.getParam().getSearchKeyword();
            }
        }
    }

    /**
     * Skips reset(), so fields not set from the landing keep their initializer values (animation
     * 0, search_keyword null).
     */
    public Event(Landing landing, int mode, int depth, String name) {
        setEvent(landing, mode, depth, name);
    }

    /**
     * Skips reset(); with a null link every field keeps its initializer value.
     */
    public Event(EventLink link) {
        setEvent(link);
    }

    /**
     * Copies the EventLink schedule, then takes the Link at index num from its list. Example: with
     * two links, num 0 or 1 copies that link's fields, while num 2 returns early and leaves the
     * link fields at their initializer values.
     */
    public Event(EventLink link, int num) {
        if (link != null) {
            event_no = link.getEventNo();
            event_name = link.getEventName();
            start_time = link.getStartTime();
            end_time = link.getEndTime();
            display_period = link.getDisplayPeriod();
            // Returning from the constructor here leaves an Event that has schedule data but no
            // link data.
            if (link.getLinkList() == null || link.getLinkList().size() <= num) return;
            setEvent(link.getLinkList().get(num));
        }
    }

    /**
     * Like the other data constructors, this skips reset() and relies on the field initializers.
     */
    public Event(Link link) {
        setEvent(link);
    }

    /**
     * Restores the no-arg defaults and drops every bundle extra by assigning a new Bundle.
     */
    public void reset() {
        event_no = 0;
        event_name = "";
        start_time = "";
        end_time = "";
        display_period = 0;
        link_type = 0;
        link = "";
        img_url = "";
        img_alt = "";
        comment = "";
        visibleBadge = 1;
        depth = 0;
        menu_type = 0;
        gnb_id = 0;
        gnb_name = "";
        loc_name = "";
        name = "";
        nameType = 0;
        search_keyword = "";
        mode = 0;
        subLoc = "";
        animation = -1;
        checkValidation = false;
        param = null;
        npType = "";
        bundle = new Bundle();
        option = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(event_no);
        dest.writeInt(display_period);
        dest.writeInt(link_type);
        dest.writeInt(visibleBadge);
        dest.writeString(event_name);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(link);
        dest.writeString(img_url);
        dest.writeString(img_alt);
        dest.writeString(comment);
        dest.writeInt(depth);
        dest.writeInt(menu_type);
        dest.writeInt(gnb_id);
        dest.writeString(gnb_name);
        dest.writeString(loc_name);
        dest.writeString(name);
        dest.writeInt(nameType);
        dest.writeString(search_keyword);
        dest.writeInt(mode);
        dest.writeString(subLoc);
        dest.writeInt(animation);
        dest.writeString(npType);
        dest.writeBundle(bundle);
        dest.writeString(getJsonStringFromObject(param));
        dest.writeInt(checkValidation ? 1 : 0);
        dest.writeString(getJsonStringFromObject(option));
    }

    /**
     * Required by Parcelable; createFromParcel rebuilds the Event through the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
