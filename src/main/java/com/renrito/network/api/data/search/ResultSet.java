/*
 * Read-only view of a search result: lists of deals and categories, shipping and price filters,
 * and a region code. Gson fills them, and callers reach them only through getters.
 */
package com.renrito.network.api.data.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.data.DealData;

import java.util.ArrayList;
import java.util.List;

/**
 * Each list starts as an empty ArrayList, so its getter returns an empty list and not null when
 * its key is absent from the JSON.
 */
public class ResultSet {

    /**
     *  상품 목록
     */
    private List<DealData> optionDeals = new ArrayList<DealData>();
    /**
     * 카테고리 목록
     */
    @Expose
    private List<Category> categories = new ArrayList<Category>();
    /**
     * 당일배송 설정
     */
    @SerializedName("today_ships")
    @Expose
    private List<TodayShip> todayShips = new ArrayList<TodayShip>();
    /**
     * 빠른배송 설정
     */
    @SerializedName("fast_ships")
    @Expose
    private List<FreeShip> fastShips = new ArrayList<FreeShip>();
    /**
     * 무료배송 설정
     */
    @SerializedName("free_ships")
    @Expose
    private List<FreeShip> freeShips = new ArrayList<FreeShip>();
    /**
     * 가격대별 설정
     */
    @SerializedName("price_ranges")
    @Expose
    private List<PriceRange> priceRanges = new ArrayList<PriceRange>();
    /**
     * 지역 코드 (local_code)
     */
    @SerializedName("local_code")
    @Expose
    private Integer localCode;

    /**
     * @return optionDeals
     */
    public List<DealData> getOptionDeals() {
        // optionDeals carries neither Expose nor SerializedName, so a Gson set to require Expose
        // never fills it and it stays empty.
        return optionDeals;
    }

    /**
     * @return categories
     */
    public List<Category> getCategories() {
        // Returns the live list, not a copy, so changes made by the caller show up in this object.
        return categories;
    }

    /**
     * @return todayShips
     */
    public List<TodayShip> getTodayShips() {
        return todayShips;
    }

    /**
     * @return fastShips
     */
    public List<FreeShip> getFastShips() {
        // The elements are FreeShip, the same type as the free_ships list, but they are read from
        // the fast_ships key.
        return fastShips;
    }

    /**
     * @return freeShips
     */
    public List<FreeShip> getFreeShips() {
        return freeShips;
    }

    /**
     * @return priceRanges
     */
    public List<PriceRange> getPriceRanges() {
        return priceRanges;
    }

    /**
     * @return local_code
     */
    public Integer getLocalCode() {
        // Integer, so it is null rather than 0 when local_code is absent.
        return localCode;
    }
}
