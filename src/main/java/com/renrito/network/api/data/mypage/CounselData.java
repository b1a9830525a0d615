/*
 * Gson model for one customer counseling entry. It pairs the inquiry (id, title, contents, file,
 * category, status, time) with the deal and order it concerns. Every field starts with a non-null
 * default, so a key missing from the response leaves an empty string or zero rather than null.
 * Only dealId and dealName have setters, so they are the only values that can be changed after
 * parsing.
 */
package com.renrito.network.api.data.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 고객 상담 내역
 */
public class CounselData {

    @Expose
    @SerializedName("csId")
    private int csId = 0;

    @SuppressWarnings("unused")
    public int getCsId() {
        return csId;
    }

    @Expose
    @SerializedName("dealName")
    private String dealName = "";

    public String getDealName() {
        return dealName;
    }

    @Expose
    @SerializedName("dealImg")
    private String dealImg = "";

    public String getDealImg() {
        return dealImg;
    }

    @Expose
    @SerializedName("dealId")
    private String dealId = "0";

    @SuppressWarnings("unused")
    public String getDealId() {
        return dealId;
    }

    @Expose
    @SerializedName("dealEventFlag")
    private int dealEventFlag = 0;

    public int getDealEventFlag() {
        return dealEventFlag;
    }

    @Expose
    @SerializedName("csTime")
    private long csTime = 0;

    public long getCsTime() {
        return csTime;
    }

    @Expose
    @SerializedName("csTitle")
    private String csTitle = "";

    public String getCsTitle() {
        return csTitle;
    }

    @Expose
    @SerializedName("csContents")
    private String csContents = "";

    public String getCsContents() {
        return csContents;
    }

    @Expose
    @SerializedName("csFile")
    private String csFile = "";

    public String getCsFile() {
        return csFile;
    }

    @Expose
    @SerializedName("csCategory")
    private int csCategory = 0;

    public int getCsCategory() {
        return csCategory;
    }

    /**
     * This value is parsed but has no getter, so code that uses this model reads the category only
     * as the numeric csCategory.
     */
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("csCategoryString")
    private String csCategoryString = "";

    @Expose
    @SerializedName("csStatus")
    private int csStatus = 0;

    public int getCsStatus() {
        return csStatus;
    }

    /**
     * Like csCategoryString, the status text has no getter, so readers go through the numeric
     * csStatus.
     */
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("csStatusString")
    private String csStatusString = "";

    @Expose
    @SerializedName("orderId")
    private long orderId = 0;

    @SuppressWarnings("unused")
    public long getOrderId() {
        return orderId;
    }

    @Expose
    @SerializedName("orderContents")
    private String orderContents = "";

    public String getOrderContents() {
        return orderContents;
    }

    /**
     * Neither order status field has a getter, so both are filled during parsing but never read
     * through this class.
     */
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("orderStatus")
    private int orderStatus = 0;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("orderStatusString")
    private String orderStatusString = "";

    @Expose
    @SerializedName("orderTime")
    private long orderTime = 0;

    public long getOrderTime() {
        return orderTime;
    }

    @Expose
    private String shoppingType = "";

    public String getShoppingType() {
        return shoppingType;
    }

    @Expose
    private String shoppingDepth = "";

    public String getShoppingDepth() {
        return shoppingDepth;
    }

    /**
     * Replaces the parsed value, so callers can fill in or override the deal after
     * deserialization.
     */
    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

}
