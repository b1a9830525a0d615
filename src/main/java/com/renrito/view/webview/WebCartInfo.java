/*
 * Plain Gson model of a cart: the JSON "items" array fills a list of content entries and
 * "total_price" a double; missing keys leave null and 0.0.
 */
package com.renrito.view.webview;

import com.google.gson.annotations.SerializedName;
import com.renrito.analyticsmanager.facebook.ContentParamInfo;

import java.util.List;

public class WebCartInfo {

    @SerializedName("items")
    private List<ContentParamInfo> items;
    @SerializedName("total_price")
    private double totalPrice;

    public List<ContentParamInfo> getItems() {
        return items;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
