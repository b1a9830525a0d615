/*
 * Holds one group of a category deal list as a mutable record. A parser sets the scalar fields
 * through the setters and fills the lists by adding to the objects the getters return. The lists
 * cannot be replaced, because they are final and have no setters.
 */
package com.renrito.network.api.data.category.list;

import com.renrito.data.Deal;
import com.renrito.network.api.data.EnableMore;
import com.renrito.network.api.data.category.EventLink;

import java.util.ArrayList;

/**
 * One group of a category deal list, found again by its idx on later pages: its title, time and
 * paging, and the banners, deals, events, promotions, brands or locations of its type. The lists
 * are never null.
 */
public class GroupList {
    /**
     * idx is the only scalar field with a getter; every other scalar can only be written from
     * outside the class.
     */
    private int idx;
    private int type;
    /**
     * The string fields start as an empty string, so a group whose setter was never called holds
     * "" rather than null; the setters do no check, so passing null replaces that default.
     */
    private String locId = "";
    private String name = "";
    private String saleEndTime = "";
    private int remainTime;
    private long currentTime;
    private String prevTitle = "";
    private String nextTitle = "";
    private int page;
    private int per;
    private int totalPage;
    private int totalCnt;
    private String titleImg = "";
    private String next = "";
    /**
     * enableMore has no default and stays null until setEnableMore is called.
     */
    private EnableMore enableMore;
    /**
     * Each list is built once here, and its getter returns that same instance every time, so
     * additions a caller makes through a getter are what the group holds.
     */
    private final ArrayList<Deal> bannerList = new ArrayList<>();
    private final ArrayList<Deal> smallBannerList = new ArrayList<>();
    private final ArrayList<Deal> dealList = new ArrayList<>();
    private final ArrayList<EventLink> eventLinkList = new ArrayList<>();
    private final ArrayList<EventLink> promotionList = new ArrayList<>();
    private final ArrayList<EventLink> brandList = new ArrayList<>();
    /**
     * Both location menus start with LocList's defaults, depth "-1" and an empty menu list, and
     * are filled in place through getLoc_d0 and getLoc_d1.
     */
    private final LocList loc_d0 = new LocList();
    private final LocList loc_d1 = new LocList();

    public int getIdx() { return idx; }
    public void setIdx(int idx) { this.idx = idx; }
    public void setType(int type) { this.type = type; }
    public void setLocId(String locId) { this.locId = locId; }
    public void setName(String name) { this.name = name; }
    public void setSaleEndTime(String saleEndTime) { this.saleEndTime = saleEndTime; }
    public void setRemainTime(int remainTime) { this.remainTime = remainTime; }
    public void setCurrentTime(long currentTime) { this.currentTime = currentTime; }
    public void setPrevTitle(String prevTitle) { this.prevTitle = prevTitle; }
    public void setNextTitle(String nextTitle) { this.nextTitle = nextTitle; }
    public void setPage(int page) { this.page = page; }
    public void setPer(int per) { this.per = per; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
    public void setTotalCnt(int totalCnt) { this.totalCnt = totalCnt; }
    public void setTitleImg(String titleImg) { this.titleImg = titleImg; }
    public void setNext(String next) { this.next = next; }
    public void setEnableMore(EnableMore enableMore) { this.enableMore = enableMore; }
    public ArrayList<Deal> getBannerList() { return bannerList; }
    public ArrayList<Deal> getSmallBannerList() { return smallBannerList; }
    public ArrayList<Deal> getDealList() { return dealList; }
    public ArrayList<EventLink> getEventLinkList() { return eventLinkList; }
    public ArrayList<EventLink> getPromotionList() { return promotionList; }
    public ArrayList<EventLink> getBrandList() { return brandList; }
    public LocList getLoc_d0() { return loc_d0; }
    public LocList getLoc_d1() { return loc_d1; }
}
