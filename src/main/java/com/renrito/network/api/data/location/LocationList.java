/*
 * Extends Result with the paging numbers and four lists of one region-deal answer. A parser sets
 * the numbers through setters and fills each list in place through its getter, which always
 * returns the same instance.
 */
package com.renrito.network.api.data.location;

import com.renrito.data.Deal;
import com.renrito.network.api.data.Result;
import com.renrito.network.api.data.category.list.Sort;

import java.util.ArrayList;

/**
 * The whole region-deal list (ParseLocationList): paging, categories, sort options, the deals of
 * each location and the banners. The lists are never null.
 */
public class LocationList extends Result {
    /**
     * The four paging numbers have no other default, so a page number the parser never sets reads
     * as 0.
     */
    private int current;
    private int previous;
    private int next;
    private int per;
    private final ArrayList<LocationCategory> categories = new ArrayList<>();
    private final ArrayList<Sort> sort = new ArrayList<>();
    private final ArrayList<LocDealList> locDealList = new ArrayList<>();
    private final ArrayList<Deal> bannerList = new ArrayList<>();

    public void setCurrent(int current) { this.current = current; }
    public void setPrevious(int previous) { this.previous = previous; }
    public void setNext(int next) { this.next = next; }
    public void setPer(int per) { this.per = per; }
    public ArrayList<LocationCategory> getCategories() { return categories; }
    public ArrayList<Sort> getSort() { return sort; }
    public ArrayList<LocDealList> getLocDealList() { return locDealList; }
    public ArrayList<Deal> getBannerList() { return bannerList; }
}
