/*
 * Adds a category deal listing on top of GnbMenuInfoResult: a loc id, a LocList menu, sort
 * options, a TotalList and an adult certification string. Every object field starts non-null, so a
 * fresh instance can be read without null checks until a setter stores null.
 */
package com.renrito.network.api.data.category.list;

import com.renrito.network.api.data.GnbMenuInfoResult;

import java.util.ArrayList;

public class DealList extends GnbMenuInfoResult {

    private int locId;
    private LocList menu = new LocList();
    private ArrayList<Sort> sort = new ArrayList<>();
    private TotalList totalList = new TotalList();
    private String adultCert = "";

    public int getLocId() {
        return locId;
    }

    public void setLocId(int locId) {
        this.locId = locId;
    }

    /**
     * The getter and setter overrides read and write the isgnbmenu field inherited from
     * GnbMenuInfoResult, not a field of this class.
     */
    @Override
    public int getIsgnbmenu() {
        return isgnbmenu;
    }

    @Override
    public void setIsgnbmenu(int isgnbmenu) {
        this.isgnbmenu = isgnbmenu;
    }

    public LocList getMenu() {
        return menu;
    }

    public void setMenu(LocList menuList) {
        this.menu = menuList;
    }

    /**
     * There is no setter, so callers fill or clear this returned list in place.
     */
    public ArrayList<Sort> getSort() {
        return sort;
    }

    public TotalList getTotalList() {
        return totalList;
    }

    public void setTotalList(TotalList totalList) {
        this.totalList = totalList;
    }

    public String getAdultCert() {
        return adultCert;
    }

    public void setAdultCert(String adultCert) {
        this.adultCert = adultCert;
    }
}
