/*
 * Gson model of a counsel order list: CounselCommon's fields plus the orders read from the key
 * ordersData.
 */
package com.renrito.network.api.data.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** 상담 주문 내역 목록 */
public class CounselOrders extends CounselCommon {
    /**
     * Stays an empty list when the key is absent.
     */
    @Expose
    @SerializedName("ordersData")
    private ArrayList<OrdersData> ordersData = new ArrayList<>();

    public ArrayList<OrdersData> getOrdersData() { return ordersData; }
}
