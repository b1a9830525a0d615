/*
 * Gson model for one ordered product in a hybrid payment: product number, name, sale price,
 * quantity and category name.
 */
package com.renrito.network.api.data.paymentinfo;

import com.google.gson.annotations.Expose;

/**
 * 하이브리드 결제시 주문 상품 데이터
 * */
public class HybridOderProdList {
    @Expose
    private String prodNo = "";

    public String getProdNo() {
        return prodNo;
    }

    @Expose
    private String prodNm = "";

    public String getProdNm() {
        return prodNm;
    }

    @Expose
    private String salePrice = "";

    public String getSalePrice() {
        return salePrice;
    }

    /**
     * Price and quantity both arrive as strings and default to empty, so callers must parse them
     * before doing any arithmetic.
     */
    @Expose
    private String prodQty = "";

    public String getProdQty() {
        return prodQty;
    }

    @Expose
    private String categoryName = "";

    public String getCategoryName() {
        return categoryName;
    }

}
