/*
 * Holds one page of WPick content: a list of WPickBaseType entries such as PersonalDeal or
 * WPickListData, meta banner links and paging info.
 */
package com.renrito.network.api.data.wpick;

import com.renrito.network.api.data.Paging;
import com.renrito.network.api.data.category.Link;

import java.util.ArrayList;

public class WPickData {

    /**
     * Each getter stores an empty default on first call, so none returns null and the stored
     * object is shared across calls.
     */
    public ArrayList<WPickBaseType> getList() {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        return this.list;
    }

    public ArrayList<Link> getMetaBanner() {
        if (this.metaBanner == null) {
            this.metaBanner = new ArrayList<>();
        }
        return this.metaBanner;
    }

    public Paging getPaging() {
        if (this.paging == null) {
            this.paging = new Paging();
        }
        return this.paging;
    }

    private ArrayList<WPickBaseType> list;

    private ArrayList<Link> metaBanner;

    private Paging paging;



}
