/*
 * Pairs a Link list with its own PageStatus, both created in the constructor, so the getters
 * return objects until a setter passes null.
 */
package com.renrito.network.api.data.displaytype;

import com.renrito.network.api.data.PageStatus;
import com.renrito.network.api.data.category.Link;

import java.util.ArrayList;

public class DisplayType12001 extends DisplayType {
    private ArrayList<Link> linkList;
    private PageStatus pageStatus;

    public DisplayType12001() {
        this.pageStatus = new PageStatus();
        this.linkList = new ArrayList<>();
    }

    public PageStatus getPageStatus() {
        return this.pageStatus;
    }

    public void setPageStatus(PageStatus pageStatus) {
        this.pageStatus = pageStatus;
    }

    /**
     * Uses the same accessor names as DisplayType5 but is not its subclass, so an instanceof
     * DisplayType5 check does not match this type.
     */
    public ArrayList<Link> getLinkTypeList() {
        return this.linkList;
    }

    public void setLinkTypeList(ArrayList<Link> linkList) {
        this.linkList = linkList;
    }
}
