/*
 * Gson model of the response to logging a finished hybrid payment. One Data object holds the order
 * number, the product, shipping, cart, point and PG amounts, the payment method code and the
 * ordered products. No field has @SerializedName, so each JSON key is the field name, such as
 * purchaseNo or pgPaymentPrice.
 */
package com.renrito.network.api.data.paymentinfo;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 하이브리드 결제 완료 주문 정보 (the order-finish log response). Amounts stay strings as sent.
 */
public class HybridPurchase {
    /**
     * It has no default, so getData returns null when the response has no data key.
     */
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        private String purchaseNo = "";
        @Expose
        private String totProdPrice = "";
        @Expose
        private String totProdDiscount = "";
        @Expose
        private String totShipPrice = "";
        @Expose
        private String totShipDiscount = "";
        @Expose
        private String cartDiscountPrice = "";
        @Expose
        private String pointPaymentPrice = "";
        @Expose
        private String pgPaymentPrice = "";
        @Expose
        private String parentMethodCd = "";
        /**
         * The string fields keep an empty string when their key is missing, but this list stays
         * null then.
         */
        @Expose
        private ArrayList<HybridOderProdList> hybridOrderProdList;

        public String getPurchaseNo() { return purchaseNo; }
        public String getTotProdPrice() { return totProdPrice; }
        public String getTotProdDiscount() { return totProdDiscount; }
        public String getTotShipPrice() { return totShipPrice; }
        public String getTotShipDiscount() { return totShipDiscount; }
        public String getCartDiscountPrice() { return cartDiscountPrice; }
        public String getPointPaymentPrice() { return pointPaymentPrice; }
        public String getPgPaymentPrice() { return pgPaymentPrice; }
        public String getParentMethodCd() { return parentMethodCd; }
        public ArrayList<HybridOderProdList> getHybridOrderProdList() { return hybridOrderProdList; }
    }
}
