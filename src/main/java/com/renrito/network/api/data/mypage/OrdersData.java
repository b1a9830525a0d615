/*
 * Gson model for one purchased order in a list. It holds the order id, contents, status text and
 * time, plus the deal id and two shopping fields. Defaults turn missing keys into empty strings or
 * zero, and dealId is the only field that can be reassigned after parsing.
 */
package com.renrito.network.api.data.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 구매하신 상품 목록만 담기 위한 객체
 */
public class OrdersData {

    @Expose
    @SerializedName("orderId")
    private long orderId = 0;

    public long getOrderId() {
        return orderId;
    }

    /**
     * Kept as a string with a default of "0", while orderId is a numeric long.
     */
    @Expose
    @SerializedName("dealId")
    private String dealId = "0";

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getDealId() {
        return dealId;
    }

    @Expose
    @SerializedName("orderContents")
    private String orderContents = "";

    public String getOrderContents() {
        return orderContents;
    }

    /**
     * This model maps only the status text. Unlike CounselData, it reads no numeric order status.
     */
    @Expose
    @SerializedName("orderStatusString")
    private String orderStatusString = "";

    public String getOrderStatusString() {
        return orderStatusString;
    }

    @Expose
    @SerializedName("orderTime")
    private long orderTime = 0;

    public long getOrderTime() {
        return orderTime;
    }

    @Expose
    @SerializedName("shoppingType")
    private String shoppingType = "";

    public String getShoppingType () {
        return shoppingType;
    }

    @Expose
    @SerializedName("shoppingDepth")
    private String shoppingDepth = "";

    public String getShoppingDepth () {
        return shoppingDepth;
    }
}
