/*
 * Gson-bound option entry for a deal. It holds ids, the option name and price, the shipping price
 * with descriptive texts, shipping-speed texts and two same-day shipping status codes, all
 * read-only through getters.
 */
package com.renrito.network.api.data.shopbot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There are no setters, so every value comes from deserialization of the snake_case keys.
 */
public class ShopBotDeal {

    /**
     * dealId
     */
    @SerializedName("deal_id")
    @Expose
    private long dealId;
    /**
     * 쇼봇 optionId
     */
    @SerializedName("option_id")
    @Expose
    private long optionId;
    /**
     * option 전체명
     */
    @SerializedName("option_name")
    @Expose
    private String optionName;
    /**
     * 현재가격
     */
    @SerializedName("option_price")
    @Expose
    private Integer optionPrice;
    /**
     * 배송비
     */
    @SerializedName("ship_price")
    @Expose
    private Integer shipPrice;
    /**
     * 배송비 설명
     */
    @SerializedName("ship_price_comment")
    @Expose
    private String shipPriceComment;
    /**
     * 배송비 기타 설명
     */
    @SerializedName("ship_price_etc_comment")
    @Expose
    private String shipPriceEtcComment;
    /**
     * 배송 속도 설명
     */
    @SerializedName("ship_speed_comment")
    @Expose
    private String shipSpeedComment;
    /**
     * 배송 속도 설명 (앱용 1)
     */
    @SerializedName("ship_speed_comment_app1")
    @Expose
    private String shipSpeedCommentApp1;
    /**
     * 배송 속도 설명 (앱용 2)
     */
    @SerializedName("ship_speed_comment_app2")
    @Expose
    private String shipSpeedCommentApp2;
    /**
     * 당일배송 상태
     */
    @SerializedName("today_ship")
    @Expose
    private Integer todayShip;
    /**
     * 당일배송+ 상태
     */
    @SerializedName("today_ship_wmpplus")
    @Expose
    private Integer todayShipWmpplus;

    /**
     * @return dealId
     */
    public long getDealId() {
        // Primitive long, so an absent deal_id reads as 0, not null; the same applies to optionId.
        return dealId;
    }

    /**
     * @return optionId
     */
    public long getOptionId() {
        return optionId;
    }

    /**
     * @return optionName
     */
    public String getOptionName() {
        return optionName;
    }

    /**
     * @return optionPrice
     */
    public Integer getOptionPrice() {
        // Integer, so it is null when option_price is absent, and unboxing it without a check
        // throws NullPointerException; shipPrice behaves the same way.
        return optionPrice;
    }

    /**
     * @return shipPrice
     */
    public Integer getShipPrice() {
        return shipPrice;
    }

    /**
     * @return shipPriceComment
     */
    public String getShipPriceComment() {
        // Null when ship_price_comment is absent; shipPriceEtcComment comes from its own key and
        // does not depend on this one.
        return shipPriceComment;
    }

    /**
     * @return shipPriceEtcComment
     */
    public String getShipPriceEtcComment() {
        return shipPriceEtcComment;
    }

    /**
     * @return shipSpeedComment
     */
    public String getShipSpeedComment() {
        // There are three speed texts; the App1 and App2 variants come from separate keys and do
        // not depend on this one.
        return shipSpeedComment;
    }

    /**
     * @return shipSpeedCommentApp1
     */
    public String getShipSpeedCommentApp1() {
        return shipSpeedCommentApp1;
    }

    /**
     * @return shipSpeedCommentApp2
     */
    public String getShipSpeedCommentApp2() {
        return shipSpeedCommentApp2;
    }

    /**
     * @return todayShip
     */
    public Integer getTodayShip() {
        // The status code as sent by the server, or null if today_ship is absent.
        return todayShip;
    }

    /**
     * @return todayShipWmpplus
     */
    public Integer getTodayShipWmpplus() {
        // Read from today_ship_wmpplus and separate from todayShip; it is also null when absent.
        return todayShipWmpplus;
    }

}
