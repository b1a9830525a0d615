/*
 * Shared keys, request codes, status strings and page depths for the web screens. Entries declared
 * const val are compile-time constants usable in annotations. Entries written as val with a getter
 * return a fixed value on each read but are not compile-time constants. PageDepth takes two of its
 * values from the NP_PROMOTION and NP_EVENT getters, so changing those getters moves the enum
 * depths too.
 */
package app.cookie

object WebConstants {

    /**
     * These key strings are matched by exact text, so renaming one breaks any reader that still
     * uses the old string.
     */
    const val KEY_SHOW_TITLE = "isShowTitle"
    const val KEY_TITLE_NAME = "title"
    const val KEY_TYPE = "key_type"
    const val KEY_HISTORY_BACK = "type_history_back"
    const val KEY_DEPTH = "key_depth"
    const val KEY_TITLE = "key_title"
    const val KEY_LOAD_URL = "url_string"
    const val KEY_SCREEN_OPTION = "screen_option"
    const val KEY_IS_NONE_MEMBER = "is_none_member"
    const val KEY_PAGE_TYPE = "key_page_type"
    const val KEY_LOAD_POST_DATA = "KEY_LOAD_POST_DATA"
    const val KEY_SHOW_TOP_BUTTON = "KEY_SHOW_TOP_BUTTON"
    const val KEY_SWIPE_REFRESH = "swipe_refresh"
    const val KEY_RESERVE_CART_UPDATE = "KEY_RESERVE_CART_UPDATE"


    const val ACTION_RESERVE_CART_UPDATE = "ACTION_RESERVE_CART_UPDATE"

    /**
     * A javascript: URL. When it is loaded into a WebView, it calls the page's onResumeCart
     * function.
     */
    const val CART_UPDATE_JAVASCRIPT = "javascript:onResumeCart()"

    /**
     * The two file-chooser request codes differ by 1 so that result handling can tell them apart.
     */
    const val FILE_CHOOSER_LOLLIPOP_REQ_CODE = 1501
    const val FILE_CHOOSER_NORMAL_REQ_CODE = 1500

    const val FLAG_DETAIL_ADULT_CERTIFICATION = 1005

    // 딜 로그인화면, 비회원 플래그
    const val FLAG_LOG_IN_NONMEMBER = 11

    const val DEAL_ID = "param_dealid"

    const val DEPTH_WONDER_TALK = 1
    const val DEPTH_WMP_TALK    = 0

    /**
     * Of these statuses, only "S" and "A" keep a WebDealInfo in the recent list in
     * BaseWebCallback.onNPDealInfo.
     */
    val NP_DEAL_STATUS_SOLD_OUT:String    get() = "S" // 딜 상태 매진
    val NP_DEAL_STATUS_END:String         get() = "F" // 딜 상태 종료
    val NP_DEAL_STATUS_SALE:String        get() = "A" // 딜 상태 판매
    /**
     * This has the same text "N" as NP_N, so a bare string comparison cannot tell the two apart.
     */
    val NP_DEAL_STATUS_HIDE:String        get() = "N" // 딜 상태 숨김
    val NP_DEAL_STATUS_PENDING:String     get() = "P" // 딜 상태 대기


    /**
     * PageDepth.PROMOTION and PageDepth.EVENT copy these values, 0 and 1.
     */
    val NP_PROMOTION:Int                  get() = 0; // 프로모션
    val NP_EVENT:Int                      get() = 1; // 이벤트

    val NP_Y:String                       get() = "Y";
    val NP_N:String                       get() = "N";

    /**
     * These three are const, unlike the getter-backed values above.
     */
    const val NP_DEAL:Int                 = 0; // 딜
    const val NP_PRODUCT:Int              = 1; // 상품
    const val NP_PURCHASE:Int             = 2; // 구매

    val PURCHASE_NUMBER_DUPLICATE_CHECK:String    get() = "PNDC" // 구매번호 중복 방지

    val NP_ORDER_PROD:String              get() = "PROD"
    val NP_ORDER_CART:String              get() = "CART"
    val NP_ORDER_SUSSES:String            get() = "orderComplete"
    val NP_ORDER_FAIL:String              get() = "orderFail"
    val NP_ORDER_SUSSES_PURCHASE_PARAM:String            get() = "purchaseNo"


    /**
     * Several entries share a depth, for example -1 for NONE, SIGN_UP and MODIFY, and 0 for DEAL,
     * TOUR_PRODUCT and CULTURE_PRODUCT, so a depth value does not identify a single entry.
     */
    enum class PageDepth(var depth: Int) {
        NONE(-1),           // 기본
        DEAL(0),            // 딜 1depth
        PRODUCT(1),         // 상품 2depth
        PROMOTION(WebConstants.NP_PROMOTION),       // 프로모션 1depth
        EVENT(WebConstants.NP_EVENT),           // 이벤트 2 depth
        PAYMENT(2),         // 구매 3depth
        SIGN_UP(-1),        // 회원가입
        MODIFY(-1),         // 회원 정보 수정
        TOUR_PRODUCT(0),    // 여행 1depth
        CULTURE_PRODUCT(0); // 컬처 1depth
    }

    /**
     * These are the strings "1" and "0", not integers, so callers compare them as text.
     */
    const val ORDER_SUSSES_MOVE_TO_MYPAGE = "1";
    const val ORDER_SUSSES_MOVE_TO_HOME = "0";
    const val ORDER_SUSSES_IS_NONE_MEMBER = true;
}
