package com.renrito.network.api.data.promotion;

import com.renrito.data.Deal;

import java.util.ArrayList;

/** One category of a promotion detail page: its name and deals; the list is never null. */
public class Categories {
    private String categoryName = "";
    private final ArrayList<Deal> deals = new ArrayList<>();

    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public ArrayList<Deal> getDeals() { return deals; }
}
