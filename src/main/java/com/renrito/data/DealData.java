/*
 * A Deal subclass that adds write-only fields for option deals. Only setters are declared here,
 * and each stores its argument as given, with no check. Fields that are never set keep Java's
 * defaults, 0 for numbers and null for references, so a 0 cannot be told apart from an absent
 * value.
 */
package com.renrito.data;

import com.renrito.network.api.data.shopbot.SubProduct;

import java.util.List;

/**
 * A Deal with the option-deal fields of search and related-deal answers, filled by
 * ParseDeal.doParseJsonOptionDeal.
 */
public class DealData extends Deal {
    private String docId;
    private int dealType;
    private long optionId;
    private long productId;
    private String mainName;
    private String optionName;
    private int qtyMax;
    private int packageCount;
    private String packageUnit;
    private int qtyLeft;
    /**
     * totalSaleQty and priceExpose are long, unlike the other counts and the int price fields.
     */
    private long totalSaleQty;
    private int todayOpen;
    private int priceWaveFlag;
    /**
     * Text fields and number fields are set independently; nothing here keeps discountPriceText or
     * prePriceText in step with any number.
     */
    private String discountPriceText;
    private String dealCheckPoint;
    private long priceExpose;
    private String freeShipComment;
    private int bestSticker;
    private int shopbotCount;
    private int cheapPrice;
    private String prePriceText;
    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show here.
     */
    private List<SubProduct> subProducts;

    public void setDocId(String docId) { this.docId = docId; }
    public void setDealType(int dealType) { this.dealType = dealType; }
    public void setOptionId(long optionId) { this.optionId = optionId; }
    public void setProductId(long productId) { this.productId = productId; }
    public void setMainName(String mainName) { this.mainName = mainName; }
    public void setOptionName(String optionName) { this.optionName = optionName; }
    public void setQtyMax(int qtyMax) { this.qtyMax = qtyMax; }
    /**
     * The setter and field names differ here (packageCount), as they do for setBest_sticker and
     * bestSticker.
     */
    public void setPackage(int packageCount) { this.packageCount = packageCount; }
    public void setPackageUnit(String packageUnit) { this.packageUnit = packageUnit; }
    public void setQtyLeft(int qtyLeft) { this.qtyLeft = qtyLeft; }
    public void setTotalSaleQty(long totalSaleQty) { this.totalSaleQty = totalSaleQty; }
    public void setTodayOpen(int todayOpen) { this.todayOpen = todayOpen; }
    public void setPriceWaveFlag(int priceWaveFlag) { this.priceWaveFlag = priceWaveFlag; }
    public void setDiscountPriceText(String discountPriceText) { this.discountPriceText = discountPriceText; }
    public void setDealCheckPoint(String dealCheckPoint) { this.dealCheckPoint = dealCheckPoint; }
    public void setPriceExpose(long priceExpose) { this.priceExpose = priceExpose; }
    public void setFreeShipComment(String freeShipComment) { this.freeShipComment = freeShipComment; }
    public void setBest_sticker(int bestSticker) { this.bestSticker = bestSticker; }
    public void setShopbotCount(int shopbotCount) { this.shopbotCount = shopbotCount; }
    public void setCheapPrice(int cheapPrice) { this.cheapPrice = cheapPrice; }
    public void setPrePriceText(String prePriceText) { this.prePriceText = prePriceText; }
    public void setSubProducts(List<SubProduct> subProducts) { this.subProducts = subProducts; }
}
