package com.renrito.network.api.data.shopbot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Add-on product read by Gson. Every numeric field is a primitive, so a missing or null key leaves
 * 0, not null, and these getters never return null for numbers.
 */
public class SubProduct {

    /**
     * 추가 구매 상품의 doc Id
     */
    @SerializedName("sub_doc_id")
    @Expose
    private String subDocId;
    /**
     * 추가 구매 상품의 deal Id
     */
    @SerializedName("sub_deal_id")
    @Expose
    private long subDealId;
    /**
     * 추가 구매 상품의 option id
     */
    @SerializedName("sub_option_id")
    @Expose
    private long subOptionId;
    /**
     * 패키지구성 상태
     */
    @SerializedName("sub_package")
    @Expose
    private int subPackage;
    /**
     * 패키지구성 단위
     */
    @SerializedName("sub_package_unit")
    @Expose
    private String subPackageUnit;
    /**
     * 추가 구매 상품의 가격
     */
    @SerializedName("sub_price_expose")
    @Expose
    private long subPriceExpose;
    /**
     * 추가 구매 상품의 소비자 권장가
     */
    @SerializedName("sub_price_org")
    @Expose
    private long subPriceOrg;
    /**
     * 쇼봇수량
     */
    @SerializedName("sub_shopbot_count")
    @Expose
    private int subShopbotCount;
    /**
     * 권장가 text
     */
    @SerializedName("sub_pre_price_text")
    @Expose
    private String subPrePriceText;
    /**
     * 판매가 text
     */
    @SerializedName("sub_price_text")
    @Expose
    private String subPriceText;

    /**
     * @return subDocId
     */
    public String getSubDocId() {
        return subDocId;
    }

    /**
     * @return subDealId
     */
    public long getSubDealId() {
        return subDealId;
    }

    /**
     * @return subOptionId
     */
    public long getSubOptionId() {
        return subOptionId;
    }

    /**
     * @return subPackage
     */
    public int getSubPackage() {
        // subPackage is kept as a plain int state. Its unit text comes separately from
        // sub_package_unit.
        return subPackage;
    }

    /**
     * @return subPackageUnit
     */
    public String getSubPackageUnit() {
        return subPackageUnit;
    }

    /**
     * @return subPriceExpose
     */
    public long getSubPriceExpose() {
        // The prices are long, so values above Integer.MAX_VALUE still parse here, unlike the
        // Integer prices in ShopBotDeal.
        return subPriceExpose;
    }

    /**
     * @return subPriceOrg
     */
    public long getSubPriceOrg() {
        return subPriceOrg;
    }

    /**
     * @return subShopbotCount
     */
    public int getSubShopbotCount() {
        return subShopbotCount;
    }

    /**
     * The price texts come from their own keys and are not derived from subPriceOrg or
     * subPriceExpose in this class.
     */
    public String getSubPrePriceText() {
        return subPrePriceText;
    }

    public String getSubPriceText() {
        return subPriceText;
    }

}
