/*
 * Holds the detail payload of a single deal, extending Result, with Gson mapping each @Expose
 * field to a JSON key: the @SerializedName value when given, otherwise the field name itself.
 * Almost all members are plain getters over parsed values, and many fields have no accessor here.
 * A few setters let later code overwrite the id, name, price, remaining time, view type,
 * recommendation, big-image flag and black-deal info after parsing. Fields without @Expose are
 * filled only through setters or keep their defaults when Gson is set to skip unexposed fields.
 * The checks at the end combine the view type code with the Android SDK level, the plus info and
 * the area types of the detail images to classify the deal as mart, plus or one-option.
 */
package com.renrito.network.api.data.deal;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.Result;
import com.renrito.network.api.data.category.EventLink;
import com.renrito.network.api.data.eventcouponinvitefriendsinfo.ResultSet;
import com.renrito.network.api.data.search.recommend.Recommend;

import java.util.ArrayList;
import java.util.List;

/**
 * 딜 상세 데이터
 *
 */
public class DealDetail extends Result {

    /**
     * Codes matched against viewType: isMartDeal tests for 4, and isPlusDeal and isOneOptionDeal
     * test for 5.
     */
    public static final int DEAL_VIEW_TYPE_NATIVE = 1; // 네이티브
    public static final int DEAL_VIEW_TYPE_WEBVIEW = 2; // 웹뷰
    public static final int DEAL_VIEW_TYPE_OPTION_EXPAND = 3; // 옵션확장
    public static final int DEAL_VIEW_TYPE_MARTDEAL = 4; // 마트상품
    public static final int DEAL_VIEW_TYPE_PLUS = 5; // Plus상품

    /**
     * Codes for the sale quota type, which getQtySaleQuotaType returns as a raw boxed Integer;
     * when qty_sale_quota_type is absent the getter returns null rather than 0, so a caller that
     * treats NO_LIMIT as the default must check for null before comparing.
     */
    public static final int DEAL_QTY_SALE_QUOTA_TYPE_NO_LIMIT = 0; // 무제한
    public static final int DEAL_QTY_SALE_QUOTA_TYPE_DEAL_LIMIT = 1; // 제한 적용(딜 기준)
    public static final int DEAL_QTY_SALE_QUOTA_TYPE_OPTION_LIMIT = 2; // 제한 적용(옵션 기준)


    /**
     * Starts as an empty list, so a payload without img_onecut still leaves getImgOnecut non-null;
     * the other collections and optionInfo initialised here work the same way, though a JSON null
     * for the key can still overwrite the default.
     */
    @Expose
    @SerializedName("img_onecut")
    private List<String> imgOnecut = new ArrayList<String>(); // img_onecut
    @Expose
    @SerializedName("option_info")
    private OptionInfo optionInfo = new OptionInfo(); // 옵션정보
    @Expose
    @SerializedName("cart_info")
    private List<CartInfo> cartInfo = new ArrayList<CartInfo>();
    @Expose
    private List<Branch> branches = new ArrayList<Branch>(); // 지점정보
    private List<EventLink> eventLinkArray = new ArrayList<EventLink>();    // 이벤트 배너
    /**
     * Elements are typed as Object, so Gson keeps each entry in its generic form (maps for JSON
     * objects, Double for numbers, strings, lists) instead of a model class, and callers must
     * check runtime types before casting.
     */
    @Expose
    @SerializedName("recommend_list")
    private List<Object> recommendList = new ArrayList<Object>();    // 추천 리스트

    @Expose
    @SerializedName("option_detail_url")
    private String optionDetailUrl;

    @Expose
    @SerializedName("img_thumb")
    private String imgThumb;

    /**
     * Boxed so that a missing view_type stays null; every check below tests for null before
     * comparing with an int constant, because that comparison unboxes and would throw
     * NullPointerException on null.
     */
    @Expose
    @SerializedName("view_type")
    private Integer viewType;

    /**
     * Not annotated, so it is not read from the payload when Gson skips unexposed fields; it holds
     * whatever setRecommend was last given, and null before that.
     */
    private Recommend recommend;

    @Expose
    @SerializedName("recommend_list_username")
    private String recommendListUsername;

    @Expose
    @SerializedName("recommend_list_title")
    private String recommendListTitle;

    @Expose
    @SerializedName("img_url")
    private String imgUrl;

    @Expose
    @SerializedName("plus_info")
    private PlusInfo plusInfo;


    public String getDealId() {
        return dealId;
    }

    /**
     * One of the few setters, so the id parsed from deal_id can be replaced after parsing; most
     * other fields stay as Gson filled them.
     */
    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public String getUsableToday() {
        return usableToday;
    }

    /**
     * Quantities and prices are kept as the strings that were parsed, so any arithmetic needs
     * parsing by the caller, which has to cope with null when the key is absent and with text that
     * is not a number.
     */
    public String getQtySaled() {
        return qtySaled;
    }

    public String getQtyMax() {
        return qtyMax;
    }

    public String getEventFlag() {
        return eventFlag;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceOrg() {
        return priceOrg;
    }

    public String getDcRate() {
        return dcRate;
    }

    public String getPriceOrgType() {
        return priceOrgType;
    }

    public String getMainName() {
        return mainName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLineSummary() {
        return lineSummary;
    }

    public String getImgAppOnecut() {
        return imgAppOnecut;
    }

    public String getThemeUnderageFlag() {
        return themeUnderageFlag;
    }

    public String getPriceBlackDeal() {
        return priceBlackDeal;
    }

    public String getOptionFlag() {
        return optionFlag;
    }

    public String getQtySaleQuota() {
        return qtySaleQuota;
    }

    public String getCommentDetail() {
        return commentDetail;
    }

    public LabelsImg getLabelsImg() {
        return labelsImg;
    }

    public String getLocName() {
        return locName;
    }

    public String getIsAdult() {
        return isAdult;
    }

    public String getAdultCert() {
        return adultCert;
    }

    public OptionInfo getOptionInfo() {
        return optionInfo;
    }

    public List<CartInfo> getCartInfo() {
        return cartInfo;
    }

    /**
     * Boxed Integer: null when is_cart_payment is absent, so unboxing the result directly would
     * throw; the same applies to getFreeShipType, getBlackDealFlag, getRemainTime and the other
     * Integer getters.
     */
    public Integer getIsCartPayment() {
        return isCartPayment;
    }

    public List<Branch> getBranches() {
        return branches;
    }

    public String getQnaNoticeUrl() {
        return qnaNoticeUrl;
    }

    public ImgDetailArray getImgDetailArray() {
        return imgDetailArray;
    }

    /**
     * Returns the eventLinkArray field; the getter name does not match the field name.
     */
    public List<EventLink> getEventBannerArray() {
        return eventLinkArray;
    }

    public String getBenefitCoupon() {
        return benefitCoupon;
    }

    public String getBenefitPoint() {
        return benefitPoint;
    }

    public String getPrivateFlag() {
        return privateFlag;
    }

    public String getPurchaseInfoUrl() {
        return purchaseInfoUrl;
    }

    public String getDetailExpandUrl() {
        return detailExpandUrl;
    }

    public String getIsFavDeal() {
        return isFavDeal;
    }

    public String getDcText() {
        return dcText;
    }

    /**
     * Returns a Boolean, not a boolean, so the result is null when the payload has no
     * isShowPriceOrg key.
     */
    public Boolean getIsShowPriceOrg() {
        return isShowPriceOrg;
    }

    public Integer getFreeShipType() {
        return freeShipType;
    }

    public String getFavoriteCount() {
        return favoriteCount;
    }

    public String getImgAppOnecut19() {
        return imgAppOnecut19;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getPriceOrgText() {
        return priceOrgText;
    }

    public String getDealClickLogUrl() {
        return dealClickLogUrl;
    }

    public String getDealClickUserUrl() {
        return dealClickUserUrl;
    }

    public String getOptionDetailUrl() {
        return optionDetailUrl;
    }

    public Integer getRemainTime() {
        return remainTime;
    }

    /**
     * Replaces the value parsed from remain_time; passing null leaves getRemainTime returning
     * null.
     */
    public void setRemainTime(Integer remainTime) {
        this.remainTime = remainTime;
    }

    public Integer getBlackDealFlag() {
        return blackDealFlag;
    }

    public String getPriceBlackDealText() {
        return priceBlackDealText;
    }

    public ResultSet getBlackDealInfo() {
        return blackDealInfo;
    }

    public void setBlackDealInfo(ResultSet blackDealInfo) {
        this.blackDealInfo = blackDealInfo;
    }

    public String getCardInterest() {
        return cardInterest;
    }

    /**
     * 옵션 목록 존재 여부
     */
    public boolean getExistOptionDetail() {
        // Walks optionInfo, then its option list map, then that map's list, stopping at the first
        // null. For example, a map list with 3 entries gives true, while a missing or empty list
        // at any level gives false instead of throwing.
        return optionInfo != null && optionInfo.getOptionListMap() != null
                && optionInfo.getOptionListMap().getMapList() != null
                && optionInfo.getOptionListMap().getMapList().size() > 0;
    }

    /**
     * 빅이미지 존재여부 확인
     */
    private boolean isExistBigImage = false;

    public boolean isExistBigImage() {
        return isExistBigImage;
    }

    public void setIsExistBigImage(boolean isExistBigImage) {
        this.isExistBigImage = isExistBigImage;
    }

    @Expose
    @SerializedName("img_app_onecut_19")
    private String imgAppOnecut19;
    @Expose
    private Boolean isShowPriceOrg;
    @Expose
    @SerializedName("img_app_onecut_blind")
    private String imgAppOnecutBlind;
    /**
     * Mapped from the key name; setName can replace the parsed value later.
     */
    @Expose
    private String name;
    @Expose
    @SerializedName("mall_type")
    private String mallType;
    @Expose
    @SerializedName("img_logo_blind")
    private String imgLogoBlind;
    @Expose
    @SerializedName("update_time")
    private String updateTime;
    @Expose
    @SerializedName("theme_underage_flag")
    private String themeUnderageFlag;
    @Expose
    @SerializedName("benefit_point")
    private String benefitPoint;
    @Expose
    @SerializedName("dc_text")
    private String dcText;
    @Expose
    @SerializedName("point_flag")
    private String pointFlag;
    @Expose
    @SerializedName("today_ship")
    private Integer todayShip;
    @Expose
    @SerializedName("printable_flag")
    private String printableFlag;
    @Expose
    @SerializedName("quick_ship_time")
    private String quickShipTime;
    @Expose
    @SerializedName("usable_today")
    private String usableToday;
    @Expose
    @SerializedName("refund_rate")
    private String refundRate;
    @Expose
    @SerializedName("img_thumb_off")
    private String imgThumbOff;
    @Expose
    @SerializedName("dc_rate")
    private String dcRate;
    @Expose
    @SerializedName("free_ship_type")
    private Integer freeShipType;
    @Expose
    private String deadline;
    @Expose
    @SerializedName("sale_end_time")
    private String saleEndTime;
    @Expose
    @SerializedName("usable_book")
    private String usableBook;
    @Expose
    @SerializedName("price_free_ship")
    private String priceFreeShip;
    @Expose
    @SerializedName("img_logo")
    private String imgLogo;
    @Expose
    @SerializedName("refund_apply_flag")
    private String refundApplyFlag;
    /**
     * Read from remain_time but also writable through setRemainTime, so getRemainTime returns the
     * last value set, not necessarily the parsed one.
     */
    @Expose
    @SerializedName("remain_time")
    private Integer remainTime;
    @Expose
    @SerializedName("valid_start_time")
    private String validStartTime;
    @Expose
    @SerializedName("img_addr")
    private String imgAddr;
    @Expose
    @SerializedName("company_name")
    private String companyName;
    @Expose
    @SerializedName("no_substr_img_teaser2")
    private String noSubstrImgTeaser2;
    @Expose
    private String priceText;
    @Expose
    @SerializedName("qty_saled")
    private String qtySaled;
    @Expose
    @SerializedName("img_addr_print")
    private String imgAddrPrint;
    @Expose
    @SerializedName("qty_sale_quota")
    private String qtySaleQuota;
    @Expose
    @SerializedName("option_depth")
    private String optionDepth;
    @Expose
    @SerializedName("sale_coupon_partner_ship")
    private String saleCouponPartnerShip;
    @Expose
    @SerializedName("favorite_count")
    private String favoriteCount;
    @Expose
    @SerializedName("payment_direct_flag")
    private String paymentDirectFlag;
    @Expose
    @SerializedName("qty_point_limit")
    private String qtyPointLimit;
    @Expose
    @SerializedName("blind_flag")
    private String blindFlag;
    @Expose
    @SerializedName("theme_name")
    private String themeName;
    @Expose
    @SerializedName("qty_use_quota")
    private String qtyUseQuota;
    @Expose
    @SerializedName("condition_free_ship")
    private String conditionFreeShip;
    @Expose
    @SerializedName("img_deal_list1")
    private String imgDealList1;
    @Expose
    @SerializedName("line_summary")
    private String lineSummary;
    @Expose
    @SerializedName("color_bg")
    private String colorBg;
    @Expose
    @SerializedName("img_detail_array_cut")
    private Integer imgDetailArrayCut;
    @Expose
    @SerializedName("renew_sale_end_time_flag")
    private String renewSaleEndTimeFlag;
    @Expose
    @SerializedName("sale_coupon_type")
    private String saleCouponType;
    @Expose
    @SerializedName("main_name")
    private String mainName;
    @Expose
    @SerializedName("discount_exception")
    private String discountException;
    @Expose
    @SerializedName("payment_card_flag")
    private String paymentCardFlag;
    @Expose
    @SerializedName("free_ship")
    private String freeShip;
    @Expose
    @SerializedName("usable_trade")
    private String usableTrade;
    @Expose
    @SerializedName("department_name")
    private String departmentName;
    @Expose
    @SerializedName("coupon_message_text")
    private String couponMessageText;
    @Expose
    @SerializedName("img_point")
    private String imgPoint;
    @Expose
    @SerializedName("img_detail2")
    private String imgDetail2;
    @Expose
    @SerializedName("img_deal_list2")
    private String imgDealList2;
    @Expose
    @SerializedName("sale_start_time")
    private String saleStartTime;
    @Expose
    @SerializedName("option_flag")
    private String optionFlag;
    @Expose
    @SerializedName("sale_type")
    private String saleType;
    @Expose
    @SerializedName("payment_mobile_flag")
    private String paymentMobileFlag;
    @Expose
    @SerializedName("top_loc_id")
    private String topLocId;
    @Expose
    @SerializedName("deny_flag")
    private String denyFlag;
    @Expose
    @SerializedName("coupon_sms_type")
    private String couponSmsType;
    /**
     * Typed as Object, so whatever JSON value arrives (string, number as Double, map or list) is
     * kept in Gson's generic form.
     */
    @Expose
    @SerializedName("tour_deal_id")
    private Object tourDealId;
    @Expose
    @SerializedName("img_thumb_on")
    private String imgThumbOn;
    @Expose
    @SerializedName("comment_seller")
    private String commentSeller;
    @Expose
    @SerializedName("img_blind_off")
    private String imgBlindOff;
    @Expose
    @SerializedName("ship_type")
    private String shipType;
    @Expose
    @SerializedName("deal_level")
    private String dealLevel;
    @Expose
    @SerializedName("deal_check_point")
    private String dealCheckPoint;
    @Expose
    @SerializedName("refund_duration")
    private String refundDuration;
    @Expose
    @SerializedName("img_detail3")
    private String imgDetail3;
    @Expose
    @SerializedName("img_deal_list2_blind")
    private String imgDealList2Blind;
    @Expose
    @SerializedName("user_nick")
    private String userNick;
    @Expose
    @SerializedName("price_ship")
    private String priceShip;
    @Expose
    @SerializedName("manual_issue_type")
    private String manualIssueType;
    @Expose
    @SerializedName("ssn_flag")
    private String ssnFlag;
    @Expose
    @SerializedName("teaser_end_time")
    private String teaserEndTime;
    @Expose
    @SerializedName("blind_commission")
    private String blindCommission;
    @Expose
    @SerializedName("usable_token_code")
    private String usableTokenCode;
    @Expose
    @SerializedName("issue_flag")
    private String issueFlag;
    @Expose
    @SerializedName("map_status")
    private String mapStatus;
    @Expose
    @SerializedName("img_detail1")
    private String imgDetail1;
    @Expose
    @SerializedName("price_org")
    private String priceOrg;
    @Expose
    @SerializedName("price_supply")
    private String priceSupply;

    @Expose
    @SerializedName("card_interest")
    private String cardInterest;
    @Expose
    @SerializedName("caution_text")
    private String cautionText;

    @Expose
    @SerializedName("addr_comment")
    private String addrComment;
    @Expose
    @SerializedName("addr_google")
    private String addrGoogle;
    @Expose
    @SerializedName("adult_cert")
    private String adultCert;
    @Expose
    @SerializedName("benefit_coupon")
    private String benefitCoupon;
    /**
     * Integer, not int, so an absent black_deal_flag stays null and getBlackDealFlag can return
     * null.
     */
    @Expose
    @SerializedName("black_deal_flag")
    private Integer blackDealFlag;
    @Expose
    @SerializedName("branch_display_flag")
    private String branchDisplayFlag;
    @Expose
    @SerializedName("business_time")
    private String businessTime;
    @Expose
    @SerializedName("business_time_memo")
    private String businessTimeMemo;
    @Expose
    @SerializedName("card_discount_comment")
    private String cardDiscountComment;
    @Expose
    @SerializedName("card_discount_link_url")
    private String cardDiscountLinkUrl;
    @Expose
    @SerializedName("card_discount_m_id")
    private String cardDiscountMId;
    @Expose
    @SerializedName("comment_detail")
    private String commentDetail;
    @Expose
    @SerializedName("courier_company")
    private String courierCompany;
    @Expose
    @SerializedName("deal_click_log_url")
    private String dealClickLogUrl;
    @Expose
    @SerializedName("deal_click_user_url")
    private String dealClickUserUrl;
    /**
     * Filled from deal_id and writable through setDealId.
     */
    @Expose
    @SerializedName("deal_id")
    private String dealId;
    @Expose
    @SerializedName("delivery_ship_info")
    private DeliveryShipInfo deliveryShipInfo;
    @Expose
    @SerializedName("detail_expand_url")
    private String detailExpandUrl;
    @Expose
    private String discountPriceText;
    @Expose
    @SerializedName("display_order")
    private String displayOrder;
    @Expose
    @SerializedName("event_flag")
    private String eventFlag;
    /**
     * Object-typed like tourDealId, so its runtime type depends on the JSON value received.
     */
    @Expose
    @SerializedName("event_sticker")
    private Object eventSticker;
    @Expose
    @SerializedName("highlight_color")
    private String highlightColor;
    @Expose
    @SerializedName("img_app_onecut")
    private String imgAppOnecut;
    @Expose
    @SerializedName("img_blind_on")
    private String imgBlindOn;
    @Expose
    @SerializedName("is_cart_payment")
    private Integer isCartPayment;
    @Expose
    @SerializedName("is_fav_deal")
    private String isFavDeal;
    @Expose
    @SerializedName("labels_img")
    private LabelsImg labelsImg;
    @Expose
    @SerializedName("main_flag")
    private String mainFlag;
    @Expose
    @SerializedName("onecut_name")
    private String onecutName;
    @Expose
    @SerializedName("onecut_sticker_type")
    private String onecutStickerType;
    @Expose
    @SerializedName("parent_id")
    private String parentId;
    @Expose
    @SerializedName("parking_memo")
    private String parkingMemo;
    @Expose
    @SerializedName("passenger_flag")
    private String passengerFlag;
    /**
     * Filled from the key price and writable through setPrice, so getPrice returns the last value
     * set.
     */
    @Expose
    private String price;
    @Expose
    @SerializedName("price_black_deal_text")
    private String priceBlackDealText;
    @Expose
    @SerializedName("price_coupon")
    private String priceCoupon;
    @Expose
    @SerializedName("price_expose")
    private String priceExpose;
    @Expose
    private String priceOrgText;
    @Expose
    @SerializedName("price_org_time")
    private String priceOrgTime;
    @Expose
    @SerializedName("price_org_type")
    private String priceOrgType;
    @Expose
    @SerializedName("private_flag")
    private String privateFlag;
    @Expose
    @SerializedName("purchase_info_url")
    private String purchaseInfoUrl;
    @Expose
    @SerializedName("qna_notice_url")
    private String qnaNoticeUrl;
    @Expose
    @SerializedName("qrcode_flag")
    private String qrcodeFlag;
    @Expose
    @SerializedName("qty_free_ship")
    private String qtyFreeShip;
    @Expose
    @SerializedName("qty_max")
    private String qtyMax;
    @Expose
    @SerializedName("qty_ship_limit")
    private String qtyShipLimit;
    @Expose
    @SerializedName("ship_price_type")
    private String shipPriceType;
    @Expose
    @SerializedName("st_start_date")
    private String stStartDate;
    @Expose
    @SerializedName("theme_id")
    private String themeId;
    @Expose
    @SerializedName("user_sale_cnt")
    private String userSaleCnt;


    @Expose
    @SerializedName("qty_min")
    private String qtyMin;
    @Expose
    @SerializedName("present_flag")
    private String presentFlag;
    @Expose
    @SerializedName("addr_latitude")
    private String addrLatitude;
    @Expose
    @SerializedName("deal_kind_string")
    private String dealKindString;
    @Expose
    @SerializedName("img_background")
    private String imgBackground;
    @Expose
    @SerializedName("qty_token_limit")
    private String qtyTokenLimit;
    @Expose
    @SerializedName("location_id")
    private String locationId;
    @Expose
    @SerializedName("addr_daum")
    private String addrDaum;
    @Expose
    @SerializedName("is_adult")
    private String isAdult;
    @Expose
    @SerializedName("md_event_flag")
    private String mdEventFlag;
    @Expose
    @SerializedName("img_deal_list1_blind")
    private String imgDealList1Blind;
    @Expose
    @SerializedName("loc_info")
    private String locInfo;
    @Expose
    @SerializedName("share_url")
    private String shareUrl;
    @Expose
    @SerializedName("deal_parent_id")
    private String dealParentId;
    @Expose
    @SerializedName("valid_end_time")
    private String validEndTime;
    @Expose
    @SerializedName("addr_naver")
    private String addrNaver;
    @Expose
    @SerializedName("addr_longitude")
    private String addrLongitude;
    @Expose
    @SerializedName("company_id")
    private String companyId;
    @Expose
    @SerializedName("barcode_flag")
    private String barcodeFlag;
    @Expose
    @SerializedName("notice_usage")
    private String noticeUsage;
    @Expose
    @SerializedName("security_ship_flag")
    private String securityShipFlag;
    @Expose
    @SerializedName("loc_name")
    private String locName;
    @Expose
    @SerializedName("share_title")
    private String shareTitle;
    @Expose
    @SerializedName("not_today")
    private String notToday;
    @Expose
    @SerializedName("md_profile_img")
    private String mdProfileImg;
    @Expose
    @SerializedName("img_teaser2")
    private String imgTeaser2;
    @Expose
    @SerializedName("sale_acting_company_name")
    private String saleActingCompanyName;
    @Expose
    @SerializedName("img_detail")
    private String imgDetail;
    @Expose
    @SerializedName("comment_md")
    private String commentMd;
    @Expose
    @SerializedName("md_id")
    private String mdId;
    @Expose
    @SerializedName("auto_open_flag")
    private String autoOpenFlag;
    @Expose
    private String point;
    @Expose
    @SerializedName("special_info")
    private String specialInfo;
    @Expose
    @SerializedName("price_limit")
    private String priceLimit;
    @Expose
    @SerializedName("user_save_price")
    private String userSavePrice;
    @Expose
    @SerializedName("deal_wish_cnt")
    private String dealWishCnt;
    @Expose
    @SerializedName("img_teaser")
    private String imgTeaser;
    @Expose
    private String todayend;
    @Expose
    @SerializedName("num_admit_customer")
    private String numAdmitCustomer;
    @Expose
    @SerializedName("img_detail_array")
    private ImgDetailArray imgDetailArray;
    @Expose
    @SerializedName("price_black_deal")
    private String priceBlackDeal;
    @Expose
    @SerializedName("deal_status")
    private String dealStatus;
    @Expose
    @SerializedName("comment_md_event")
    private String commentMdEvent;
    @Expose
    @SerializedName("deal_group_id")
    private String dealGroupId;
    @Expose
    @SerializedName("now_flag")
    private String nowFlag;
    @Expose
    @SerializedName("goods_type")
    private String goodsType;
    @Expose
    @SerializedName("independ_flag")
    private String independFlag;
    @Expose
    @SerializedName("comment_inside")
    private String commentInside;
    @Expose
    @SerializedName("img_deal_list")
    private String imgDealList;
    /**
     * Not annotated, so it is never filled from the payload when Gson skips unexposed fields;
     * setBlackDealInfo is its only writer here.
     */
    private ResultSet blackDealInfo;
    @Expose
    @SerializedName("bundle_ship_flag")
    private String bundleShipFlag;
    @Expose
    @SerializedName("option_info_ext")
    private OptionInfoExt optionInfoExt;

    @Expose
    private String contents;

    @Expose
    @SerializedName("feature_flag")
    private FeatureFlag featureFlag;

    @Expose
    @SerializedName("able_coupon_download")
    private Integer ableCouponDownload; //쿠폰 다운로드 가능 여부

    /**
     * Raw value behind getQtySaleQuotaType, meant to be compared with the
     * DEAL_QTY_SALE_QUOTA_TYPE_* constants; null when the key is absent.
     */
    @Expose
    @SerializedName("qty_sale_quota_type")
    private Integer qtySaleQuotaType;

    @Expose
    @SerializedName("united_deal_status")
    private Integer unitedDealStatus;


    @Expose
    @SerializedName("calendar_info")
    private CalendarInfo calendarInfo;

    /**
     * Filled from the key customerReview (the field name), unlike the snake_case calendar_info
     * just above.
     */
    @Expose
    private CustomerReview customerReview;

    public Integer getUnitedDealStatus() {
        return unitedDealStatus;
    }

    public OptionInfoExt getOptionInfoExt() {
        return optionInfoExt;
    }

    public List<String> getImgOnecut() {
        return imgOnecut;
    }

    public Integer getViewType() {
        return viewType;
    }

    /**
     * Changing viewType here changes what isMartDeal, isPlusDeal and isOneOptionDeal return, since
     * each reads it on every call.
     */
    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    public Recommend getRecommend() {
        return recommend;
    }

    /**
     * The recommendation is supplied here, since the field is not parsed from the payload.
     */
    public void setRecommend(Recommend recommend) {
        this.recommend = recommend;
    }

    public FeatureFlag getFeatureFlag() {
        return featureFlag;
    }

    public Integer getAbleCouponDownload() {
        return ableCouponDownload;
    }

    public Integer getQtySaleQuotaType() {
        return qtySaleQuotaType;
    }

    public Integer getDealPurchasedQty(){
        return 0;
    }

    public PlusInfo getPlusInfo() {
        return plusInfo;
    }

    @Expose
    @SerializedName("remain_cnt_text")
    private String remainCntText;

    public String getRemainCntText() {
        return remainCntText;
    }

    public CalendarInfo getCalendarInfo() {
        return calendarInfo;
    }

    public CustomerReview getCustomerReview() {
        return customerReview;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * True only when viewType is 4 and the device runs an SDK above GINGERBREAD_MR1 (API 10). The
     * null test comes first, so && stops before unboxing. For example, viewType 4 on API 10 gives
     * false, and viewType 4 on API 11 gives true.
     */
    public boolean isMartDeal(){
        return ( getViewType() != null && getViewType() == DEAL_VIEW_TYPE_MARTDEAL && Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1); // Build.VERSION_CODES.GINGERBREAD_MR1 2.3.3
    }

    /**
     * Needs viewType 5, an SDK above API 10, a non-null plusInfo and a non-null plus type; for
     * example, viewType 5 with plus_info missing gives false. The plusInfo null test comes before
     * getPlusType, so the chain never dereferences null.
     */
    public boolean isPlusDeal(){
        return ( getViewType() != null && getViewType() == DEAL_VIEW_TYPE_PLUS && Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) && getPlusInfo() != null && getPlusInfo().getPlusType() != null; // Build.VERSION_CODES.GINGERBREAD_MR1 2.3.3
    }

    // Plus 딜 상세 이미지 중 영역 타입 4가 있으면 OneOption 상품
    public boolean isOneOptionDeal() {
        // Unlike isPlusDeal, this check reads neither the SDK level nor plusInfo; viewType 5 alone
        // lets the scan of detail images begin.
        if (getViewType() != null && getViewType() == DEAL_VIEW_TYPE_PLUS) {
            // A missing img_detail_array gives null here instead of throwing, and the next test
            // treats a null list and an empty list the same way.
            List<DetailImage> detailImages = getImgDetailArray() != null ? getImgDetailArray().getDetail() : null;
            if (detailImages != null && detailImages.size() > 0) {
                // The list size is read once into aMax, and elements are fetched by index.
                for (int a = 0 , aMax = detailImages.size(); a < aMax; ++a) {
                    DetailImage image = detailImages.get(a);
                    // Null entries are skipped, and the first entry with area type 4 ends the
                    // scan; for example, area types 1, 2, 4 return true at the third element
                    // without reading further.
                    if (image != null && image.getAreaType() == 4) {
                        return true;
                    }
                }
            }
        }
        // Reached when viewType is null or not 5, when the detail list is missing or empty, or
        // when no entry has area type 4.
        return false;
    }


}
