/*
 * Plain holder of a finished order's amounts and payment details, filled by one setParams call and
 * then read through the getters. Every value is a String, stored as given with no parsing or
 * checks.
 */
package com.renrito.network.api.data.paymentinfo;

/** Totals of a finished order, taken from its HybridPurchase for the purchase analytics. */
public class PaymentInfo {
    /**
     * Null until setParams runs.
     */
    private String paymentId;
    private String priceTotal;
    private String priceDiscount;
    private String priceShip;
    private String priceWpoint;
    private String paymentMethod;
    private String usePoint;
    private String cardDiscountPrice;
    private String totShipDiscount;
    private String pgPaymentPrice;
    private String couponId;

    /**
     * All ten parameters are Strings, so the compiler cannot catch two swapped arguments. Callers
     * must pass them in exactly this order: for example usePoint is the seventh argument and
     * pgPaymentPrice the tenth.
     */
    public void setParams(String paymentId, String priceTotal, String priceDiscount, String priceShip, String priceWpoint,
                          String paymentMethod, String usePoint, String cardDiscountPrice, String totShipDiscount, String pgPaymentPrice) {
        this.paymentId = paymentId;
        this.priceTotal = priceTotal;
        this.priceDiscount = priceDiscount;
        this.priceShip = priceShip;
        this.priceWpoint = priceWpoint;
        this.paymentMethod = paymentMethod;
        this.usePoint = usePoint;
        this.cardDiscountPrice = cardDiscountPrice;
        this.totShipDiscount = totShipDiscount;
        this.pgPaymentPrice = pgPaymentPrice;
    }

    public String getPaymentId() { return paymentId; }
    public String getPriceTotal() { return priceTotal; }
    public String getPriceDiscount() { return priceDiscount; }
    public String getPriceShip() { return priceShip; }
    public String getPriceWpoint() { return priceWpoint; }
    public String getCardDiscountPrice() { return cardDiscountPrice; }
    public String getTotShipDiscount() { return totShipDiscount; }
    public String getPgPaymentPrice() { return pgPaymentPrice; }
    public String getCouponId() { return couponId; }
}
