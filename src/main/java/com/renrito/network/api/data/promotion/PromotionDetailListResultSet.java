package com.renrito.network.api.data.promotion;

import java.util.ArrayList;

/**
 * The "result_set" of a promotion detail page: its id, name, title, images and coupon link, and
 * the deals by category; the category list is never null.
 */
public class PromotionDetailListResultSet {
    private String id = "";
    private String name = "";
    private String title = "";
    private String mobilePromotionImageUrl = "";
    private String saleCouponUrl = "";
    private String saleCouponImageUrl = "";
    private final ArrayList<Categories> categories = new ArrayList<>();

    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setTitle(String title) { this.title = title; }
    public String getMobilePromotionImageUrl() { return mobilePromotionImageUrl; }
    public void setMobilePromotionImageUrl(String url) { this.mobilePromotionImageUrl = url; }
    public String getSaleCouponUrl() { return saleCouponUrl; }
    public void setSaleCouponUrl(String saleCouponUrl) { this.saleCouponUrl = saleCouponUrl; }
    public String getSaleCouponImageUrl() { return saleCouponImageUrl; }
    public void setSaleCouponImageUrl(String url) { this.saleCouponImageUrl = url; }
    public ArrayList<Categories> getCategories() { return categories; }
}
