package com.renrito.network.api.data.paymentinfo;

import java.util.List;

/** A finished order for the purchase analytics: its totals and its products. */
public class OrderInfoForGa {
    private PaymentInfo paymentInfo;
    private List<OrderInfo> orderInfo;

    public PaymentInfo getPaymentInfo() { return paymentInfo; }
    public void setPaymentInfo(PaymentInfo paymentInfo) { this.paymentInfo = paymentInfo; }
    public List<OrderInfo> getOrderInfo() { return orderInfo; }
    public void setOrderInfo(List<OrderInfo> orderInfo) { this.orderInfo = orderInfo; }
}
