/*
 * Holds the fixed string codes that tag custom analytics log entries: one-letter action codes,
 * parameter key names, fixed platform values, collection identifiers, and page and slot numbers
 * grouped by screen. Only getService does any work; it reads the service name from a string
 * resource, and every other member is a compile-time constant. Page codes are three-digit strings,
 * and slot codes are one to five digits. A slot value is reused across groups, so it identifies a
 * position only together with the page it is logged under.
 */
package app.analytics.customlog

import android.content.Context

/**
 * The class itself has no members, so callers read everything through the companion as
 * TrackingCodes.NAME without creating an instance.
 */
class TrackingCodes {

    // 서비스 명 정의
    companion object {
        /**
         * Looks up the cl_service resource on every call and caches nothing, so the result follows
         * the context's current configuration: a resource given per locale or per build variant
         * returns that variant's text.
         */
        fun getService(context: Context): String {
            return context.resources.getString(R.string.cl_service)
        }

        /**
         * common key - start
         * 여기는 공통적인 KEY 값들 정리..
         **/
        const val ACTION_CLICK = "C"             // 클릭 Action
        const val ACTION_VIEW = "V"              // 페이지 조회 Action
        const val ACTION_IMPRESSION = "I"             // 임프레션 Action

        // (필수) cl_page : 페이지 전시 위치
        // (필수) cl_slot : 버튼 전시 위치
        // (필수) cl_action : 사용자 행동 (클릭 : C, 노출 : I, 페이지 조회: V)

        const val KEY_PAGE = "page" // 페이지 KEY
        const val KEY_SORT = "sort" // 정렬 KEY
        const val KEY_NAME = "name" // 명칭 KEY
        const val KEY_TYPE = "type" // 종류? KEY
        const val KEY_VALUE = "value" // 값 KEY
        const val KEY_INDEX = "index" // 색인 KEY
        const val KEY_TOTAL = "total" // 전체 KEY
        const val KEY_PTYPE = "pType" // 상품 타입 KEY
        const val KEY_PER_PAGE = "perPage" // 페이지당 KEY
        const val KEY_TRACE_CODE = "traceCode" // 트레이스 코드 KEY
        const val KEY_COLLECTION = "collection" // 컬렉션 KEY
        const val KEY_APT = "apt" // 광고 식별 KEY
        const val KEY_ADD_ID = "addId"
        const val KEY_KEYWORD = "keyword" // 키워드 KEY
        const val KEY_ID = "id" // 아이디 KEY
        const val KEY_CUSTOM = "custom" // 커스텀 KEY
        const val KEY_PID = "pId" // 아이디 구분 KEY
        const val KEY_URL = "url"

        /**
         * Both values are fixed uppercase words, unlike the numeric page and slot codes.
         */
        const val PARAM_OS_ANDROID = "ANDROID" // o 값
        const val PARAM_PLATFORM_APP = "APP" // p 값

        /**
         *  [공통] Values
         * */
        // Collection (Item Collection의 구분자)
        const val COLLECTION_WISH_CATALOG = "카탈로그상품"
        const val COLLECTION_WISH_WMP = "WMP"
        const val COLLECTION_ASSOCIATION_RECOMMEND = "AR"
        const val COLLECTION_RECENTLY_SHOPPING = "RECENT"
        const val COLLECTION_EXHIBIT_BANNER = "EXB"
        const val COLLECTION_RECENTLY_FOVOR = "ZZIM"
        const val COLLECTION_BEST_DEAL_LIST = "CBEST"
        const val COLLECTION_DEAL_LIST = "CWMP"
        const val COLLECTION_BIG_BANNER = "BIB" // BIG BANNER
        const val COLLECTION_LIST_BANNER = "LIB" //LIST BANNER

        // end

        /**
         *  메인 페이지 및 전역 navi 전시
         * */
        const val PAGE_MAIN_PAGE = "003"
        const val SLOT_MAIN_PAGE_HOME = "0"
        const val SLOT_MAIN_PAGE_HOME_ROLLING_BANNER = "1"
        const val SLOT_MAIN_PAGE_HOME_BAR_BANNER = "4"
        /**
         * Values are not in numeric order ("15" sits between "4" and "5"), so a new slot must be
         * checked against the whole block, not just its neighbours.
         */
        const val SLOT_MAIN_PAGE_HOME_BAR_BANNER_ROLLING = "15"
        const val SLOT_MAIN_PAGE_HOME_PROMOTION_WIDE_BANNER = "5"
        const val SLOT_MAIN_PAGE_HOME_PROMOTION_WIDE_BANNER_MORE = "6"
        const val SLOT_MAIN_PAGE_HOME_PROMOTION_YOUTUBE = "7"
        const val SLOT_MAIN_PAGE_HOME_PROMOTION_ADVIDEO = "8"
        const val SLOT_MAIN_PAGE_HOME_PROMOTION_ADVIDEO_BTN = "9"
        const val SLOT_MAIN_PAGE_HOME_QUICK_MENU = "10"
        const val SLOT_MAIN_PAGE_HOME_VIDEO_BANNER_VIDEO = "13"
        const val SLOT_MAIN_PAGE_HOME_VIDEO_BANNER_YOUTUBE = "14"
        const val SLOT_MAIN_PAGE_HOME_RELATED_DEAL = "20"
        const val SLOT_MAIN_PAGE_HOME_WPICK_TAB = "30"
        const val SLOT_MAIN_PAGE_HOME_WPICK_DEAL = "41"
        const val SLOT_MAIN_PAGE_HOME_WPICK_DEAL_STORE = "401"
        const val SLOT_MAIN_PAGE_HOME_WPICK_STORE = "402"
        const val SLOT_MAIN_PAGE_HOME_WPICK_STORE_MORE = "403"
        const val SLOT_MAIN_PAGE_HOME_WPICK_SLIDING = "42"
        const val SLOT_MAIN_PAGE_HOME_WPICK_IMAGE_BANNER = "43"
        const val SLOT_MAIN_PAGE_HOME_WPICK_AD_VIDEO = "45"
        /**
         * These two are the only five-digit slot codes; nothing here fixes the width of a slot
         * value.
         */
        const val SLOT_MAIN_PAGE_HOME_WPICK_AD_YOUTUBE_PRODUCT = "45000"
        const val SLOT_MAIN_PAGE_HOME_WPICK_AD_YOUTUBE_NORMAL = "45001"
        const val SLOT_MAIN_PAGE_HOME_WPICK_ONELINE_REVIEW = "91"
        const val SLOT_MAIN_PAGE_HOME_WPICK_ONELINE_REVIEW_DETAIL_CLICK_DEAL = "92"
        const val SLOT_MAIN_PAGE_HOME_WPICK_ONELINE_REVIEW_DETAIL_REPORT = "93"
        const val SLOT_MAIN_PAGE_HOME_WPICK_ONELINE_REVIEW_DETAIL_BAN = "94"
        const val SLOT_MAIN_PAGE_WPICK_BEST_SHOW_ALL = "501"
        const val SLOT_MAIN_PAGE_WPICK_BEST_REFRESH = "502"
        const val SLOT_MAIN_PAGE_WPICK_BEST_DEAL_CLICK = "503"
        const val SLOT_MAIN_PAGE_WPICK_REVIEW_BANNER = "504"
        const val SLOT_MAIN_PAGE_WPICK_REVIEW_WRITE_REGISTER = "505"
        const val SLOT_MAIN_PAGE_HOME_WPICK_TREND_TAB = "81"
        const val SLOT_MAIN_PAGE_HOME_WPICK_TREND_KEYWORD = "82"
        const val SLOT_MAIN_PAGE_HOME_WPICK_TREND_DEAL = "83"
        const val SLOT_MAIN_PAGE_HOME_WPICK_TREND_SEARCH = "84"
        const val SLOT_MAIN_PAGE_HOME_WPICK_TREND_EXPAND = "85"
        const val SLOT_MAIN_PAGE_HOME_STORE_LIST_CLOSE = "411"
        const val SLOT_MAIN_PAGE_HOME_STORE_LIST_DEAL = "412"
        const val SLOT_MAIN_PAGE_HOME_STORE_LIST_MORE = "413"
        const val SLOT_MAIN_PAGE_HOME_STORE_AI_PLUS = "414"
        const val SLOT_MAIN_PAGE_HOME_STORE_LIST_POPULAR = "421"
        const val SLOT_MAIN_PAGE_HOME_STORE_WISH = "422"
        const val SLOT_MAIN_PAGE_APP_FAVORITE = "432"
        /**
         * "11" and "12" sit among three-digit codes yet collide with no other slot in this block.
         */
        const val SLOT_MAIN_PAGE_APP_BOOKMARK_POPUP = "11"
        const val SLOT_MAIN_PAGE_APP_BOOKMARK_SETTING = "433"
        const val SLOT_MAIN_PAGE_APP_BOOKMARK_SEARCH_SAVE = "12"
        const val SLOT_MAIN_PAGE_META_BANNER = "431"
        const val SLOT_MAIN_PAGE_THEME_BANNER_TYPE1 = "441"
        const val SLOT_MAIN_PAGE_THEME_BANNER_TYPE2 = "442"
        const val SLOT_MAIN_PAGE_THEME_BANNER_TYPE2_MORE = "443"
        const val SLOT_MAIN_PAGE_HOME_TOAST_POPUP = "50"
        const val SLOT_MAIN_PAGE_HOME_TOAST_POPUP_CLOSED_NOT_TODAY = "51"
        const val SLOT_MAIN_PAGE_HOME_TOAST_POPUP_CLOSED = "52"
        /**
         * These lack the MAIN_PAGE prefix but sit in this block; 481–483 and 471–475 clash with
         * none of the slots above.
         */
        const val SLOT_TIME_SPECIAL_MORE = "481"
        const val SLOT_TIME_SPECIAL_NOW_DEAL = "482"
        const val SLOT_TIME_SPECIAL_NEXT_DEAL = "483"
        const val SLOT_TREND_PAGE_SWITCH = "471"
        const val SLOT_TREND_AIPLUS_CATEGORY = "472"
        const val SLOT_TREND_PRODUCT = "473"
        const val SLOT_TREND_CATEGORY_SEARCH = "474"
        const val SLOT_TREND_KEYWORD_SEARCH = "475"

        /**
         * The numbers in the names do not predict the codes: BANNER1 is 59, BANNER2 64, BANNER3 61
         * and BANNER4 63.
         */
        const val SLOT_MAIN_PAGE_HOME_BRAND_BANNER_TOP = "60"
        const val SLOT_MAIN_PAGE_HOME_BRAND_BANNER_BOTTOM = "62"
        const val SLOT_MAIN_PAGE_HOME_BRAND_BANNER1_PROD = "59"
        const val SLOT_MAIN_PAGE_HOME_BRAND_BANNER2_PROD = "64"
        const val SLOT_MAIN_PAGE_HOME_BRAND_BANNER3_PROD = "61"
        const val SLOT_MAIN_PAGE_HOME_BRAND_BANNER4_PROD = "63"
        const val SLOT_MAIN_PAGE_HOME_BRAND_BANNER5_DEAL = "65"
        const val SLOT_MAIN_PAGE_HOME_BRAND_BANNER5_ALL = "66"
        const val SLOT_MAIN_PAGE_HOME_WIDE_BANNER = "71"
        const val SLOT_MAIN_PAGE_HOME_WIDE_BANNER_ITEM = "72"

        /**
         * 메뉴 전시
         */
        const val PAGE_CATEGORY = "005"
        const val SLOT_CATEGORY_MAIN_SUB_MENU = "0"
        const val SLOT_CATEGORY_MAIN_MENU = "2"
        const val SLOT_CATEGORY_MAIN_SERVICE = "6"
        const val SLOT_CATEGORY_MAIN_MYPAGE = "7"
        const val SLOT_CATEGORY_MAIN_STORE_EXPAND = "22"
        const val SLOT_CATEGORY_MAIN_STORE = "21"
        const val SLOT_CATEGORY_MAIN_HEADER_MENU = "9"
        const val SLOT_CATEGORY_MAIN_TAB = "8"
        const val SLOT_CATEGORY_MAIN_ON_RESUME = "15"
        const val SLOT_CATEGORY_GROUP_ON_RESUME = "16"
        const val SLOT_CATEGORY_DIVISION_ON_RESUME = "17"
        const val SLOT_CATEGORY_RECOMMEND = "18"
        const val SLOT_CATEGORY_DIVISION_DEAL = "24"
        const val SLOT_CATEGORY_GROUP_DEAL = "23"
        const val SLOT_CATEGORY_BEST_MORE_BTN = "25"
        const val SLOT_CATEGORY_DEAL_LIST = "40" // 상품썸네일 리스트
        const val SLOT_CATEGORY_CLICK_SEARCH_IN_HEADER = "41" // 상단 검색
        // 전시상품
        const val SLOT_CATEGORY_MAIN_EXHIBIT = "5"
        const val SLOT_CATEGORY_EXHIBIT_BANNER = "12"
        const val SLOT_CATEGORY_LIST_BANNER = "11"
        const val SLOT_CATEGORY_BIG_BANNER = "10"

        const val SLOT_CATEGORY_MAIN_HEADER_REMOVE_ITEM = "13"
        const val SLOT_CATEGORY_MAIN_FAVORITE_EDIT = "14"
        const val SLOT_CATEGORY_AD_SELLER_RECOMMEND = "1"
        /**
         * WPICK > Best
         * */
        const val PAGE_BEST_LIST = "012"
        const val SLOT_BEST_AI_BOARD_ALL = "3"            // Best 페이지
        const val SLOT_BEST_CATEGORY_MORE = "5"
        const val SLOT_BEST_CATEGORY_MORE_LIST = "2"
        const val SLOT_BEST_CATEGORY_MORE_DEAL = "42"
        const val SLOT_BEST_LIST_CATEGORY = "0"            // Best 분류 Category
        const val SLOT_BEST_AI_BOARD_CATEGORY = "4"        // category page 내 Best 버튼
        const val SLOT_BEST_AI_PRODUCT = "51"

        // WISH
        const val SLOT_WISH = "300" // Wish 전시 순번
        const val SLOT_WISH_CATEGORY_CLICK = "301" // 보고 있는 상품의 카테고리
        const val SLOT_WISH_EXCLUSIVE_PRODUCT_SET = "302" // 전용 상품 설정
        const val SLOT_WISH_EXCLUSIVE_PRODUCT_UNSET = "303" // 전용 상품 취소
        const val SLOT_WISH_MODIFY = "304" // 위시 편집
        const val SLOT_WISH_PRODUCT = "311" // 위시 상품 Click
        const val SLOT_WISH_GO_TO_SHOPPING = "312" // 쇼핑하러 GO! 버튼

        const val SLOT_WISH_ALL_SELECTOR = "321"
        const val SLOT_WISH_ALL_UN_SELECTOR = "322"
        const val SLOT_WISH_MODIFY_CANCEL = "323"
        const val SLOT_WISH_REMOVE_CLICK = "324"

        const val SLOT_WISH_GO_TO_BRAND = "331"
        const val SLOT_WISH_GO_TO_STORE = "341"

        const val PAGE_UNION_WEB = "048"
        const val SLOT_UNION_WEB_BOTTOM_MENU = "1" //html

        /**
         * These channel page codes have no slot constants here, and they are not listed in numeric
         * order (306 comes before 303).
         */
        const val PAGE_CHANNEL_MAIN = "301"
        const val PAGE_CHANNEL_HOME = "302"
        const val PAGE_CHANNEL_HOME_PROFILE = "306"
        const val PAGE_CHANNEL_STORY = "303"
        const val PAGE_FEED_DETAIL = "304"

        /**
         * The My Page slots are spread across 0–5, 10–15, 31 and 41 rather than one contiguous
         * range.
         */
        const val PAGE_MY_PAGE = "006"
        const val SLOT_MY_PAGE_RESUME = "0"
        const val SLOT_MY_PAGE_DASH_BOARD = "2"
        const val SLOT_MY_PAGE_ORDER_STATUS = "3"
        const val SLOT_MY_PAGE_MENU = "4"
        const val SLOT_MY_PAGE_ORDER_RECENTLY_DEAL = "5"
        const val SLOT_MY_PAGE_BANNER = "41"

        const val SLOT_MY_PAGE_LOG_OUT = "10"
        const val SLOT_MY_PAGE_LOG_OUT_POPUP = "11"

        const val SLOT_MY_PAGE_RECENTS_GO_TO_DEAL = "12"
        const val SLOT_MY_PAGE_RECENTS_POPUP_GO_TO_DEAL = "14"
        const val SLOT_MY_PAGE_RECENTS_GO_TO_REVIEW = "15"

        const val SLOT_MY_PAGE_AI_PLUS = "31"

        const val PAGE_OVERSEAS_BUY = "024"
        const val SLOT_OVERSEAS_BUY_RECOM_DEAL = "1"
        const val SLOT_OVERSEAS_BUY_BEST_DEAL = "2"
        const val SLOT_OVERSEAS_BUY_ALL_DEAL = "3"

        const val PAGE_RECENTLY_VIEWED = "017"
        const val SLOT_RECENTLY_VIEWED = "20"
        const val SLOT_RECENTLY_VIEWED_RECOMMEND = "21"
        const val SLOT_RECENTLY_VIEWED_WITH_VIEW = "22"

        // 장바구니
        const val PAGE_CART = "008"
        /**
         * These three are the recently-viewed slots 20, 21 and 22 multiplied by ten, and are
         * logged under PAGE_CART instead of PAGE_RECENTLY_VIEWED.
         */
        const val SLOT_CART_RECENTLY_VIEWED = "200"
        const val SLOT_CART_RECENTLY_VIEWED_RECOMMEND = "201"
        const val SLOT_CART_RECENTLY_VIEWED_WITH_VIEW = "202"


        /**
         * Pro event slots restart at "1"; "40" and "41" also appear under other pages with other
         * meanings.
         */
        const val PAGE_PRO_EVENT = "007"
        const val SLOT_PRO_TOP_BIG_BANNER = "1"
        const val SLOT_PRO_SUB_BANNER = "2"
        const val SLOT_PRO_EVENT_GNB_WONDER_DELIVERY_ROLLING_BANNER = "40"
        const val SLOT_PRO_EVENT_GNB_BEST_DEAL = "41"

        // 쇼핑 히스토리
        const val SLOT_SHOPPING_HISTORY_PV = "0"
        const val SLOT_SHOPPING_HISTORY_TAB_SELECTED = "1"
        const val SLOT_SHOPPING_HISTORY_KIND_SELECTED = "2"
        const val SLOT_SHOPPING_HISTORY_RECOMM_WITH_VIEW = "5"
        const val SLOT_SHOPPING_HISTORY_RECOMM_LIKING = "6"
        const val SLOT_SHOPPING_HISTORY_RECOMM_WITH_VIEW_ALL = "7"
        const val SLOT_SHOPPING_HISTORY_RECOMM_LIKING_ALL = "8"
        const val SLOT_SHOPPING_HISTORY_RECOMM_VIEW_ALL = "9"
        const val SLOT_SHOPPING_HISTORY_DEAL = "10"
        const val SLOT_SHOPPING_HISTORY_STORE = "11"
        const val SLOT_SHOPPING_HISTORY_DELETE_DEAL = "12"
        const val SLOT_SHOPPING_HISTORY_DELETE_STORE = "13"

        const val SLOT_APP_LAUNCH = "0"
        const val SLOT_REVIEW_WRITE_REGISTER_WRITE = "11"
        /**
         * Unlike every other page code, the app-launch values below are lowercase words rather
         * than digits.
         */
        const val PAGE_APP_LAUNCH = "000"
        const val APP_LAUNCH_APP_PUSH = "app_push"
        const val APP_LAUNCH_WEBLINK = "weblink"
        const val APP_LAUNCH_DIRECT = "direct"

        // Push Channel
        const val SLOT_PUSH_WMP: String = "1";
        const val SLOT_PUSH_WMP_TALK: String = "2";

        // MORE
        const val PAGE_WONDER_DELIVERY = "015"
        const val SLOT_WONDER_DELIVERY_CATEGORY = "0"
        const val SLOT_WONDER_DELIVERY_BANNER = "1"
        /**
         * This page code is defined here, while its slot codes appear later under the gnb navi
         * block.
         */
        const val PAGE_GNB_NAVI = "011"

        // 리뷰
        const val PAGE_REVIEW_COMMON = "300"
        const val SLOT_REVIEW_COMMON_FOLLOW_POPUP = "11"

        const val PAGE_REVIEW_WRITE = "307"
        const val SLOT_REVIEW_WRITE = "0"

        // val FOLLOW POPUP 분기 처리 패이지
        const val PAGE_REVIEW_FOLLOW = "305"
        const val SLOT_REVIEW_FOLLOW = "0"

        //브랜드 5개 문구로 전송하는 공통 부분
        const val PAGE_BRAND_BANNER5_LIST = "052"
        const val SLOT_BRAND_BANNER5_LIST_VIEW = "0"
        const val SLOT_BRAND_BANNER5_LIST_DEAL = "11"
        const val SLOT_BRAND_BANNER5_LIST_BACK = "1"
        const val SLOT_BRAND_BANNER5_LIST_CART = "21"

        /**
         * gnb navi
         */
        const val SLOT_GNB_NAVI_LOGO = "0"
        const val SLOT_GNB_NAVI_GNB = "1"
        const val SLOT_GNB_NAVI_NAVI = "2"
        const val SLOT_GNB_NAVI_SEARCHBOX = "3"
        const val SLOT_GNB_NAVI_SEARCHLINK = "4"
        const val SLOT_GNB_NAVI_CART = "5"
        const val SLOT_GNB_NAVI_WPOST = "7"

        /**
         * INTRO 페이지
         */
        const val SLOT_INTRO_IMAGE = "3"

        /**
         * WPICK > WPICK 탑배너 페이지
         */
        const val PAGE_WPICK_TOP_BANNER_LIST = "037"
        const val SLOT_TOP_BANNER_VIEW = "0"    // 페이지 전시용
        const val SLOT_TOP_BANNER_LIST_ITEM = "1"

        /**
         * WPICK > 추천기기
         */
        const val SLOT_W_RECOMMEND = "1"

        /**
         * 검색 순번 처리
         */
        const val SLOT_SEARCH_TREND_KEYWORD = "21"
        const val SLOT_SEARCH_VRECOMMEND_KEYWORD = "22"
        const val SLOT_SEARCH_AD_POWER_LINK = "11"
        const val SLOT_SEARCH_AD_PRE_TARGET_VIEW = "105"
        const val SLOT_SEARCH_SELL_A_LOT = "41"
    }
}
