/*
 * Holds a Link list created empty in the constructor; the setter stores the caller's reference, so
 * later changes to that list show here. DisplayType12000 inherits this unchanged.
 */
package com.renrito.network.api.data.displaytype;

import com.renrito.network.api.data.category.Link;

import java.util.ArrayList;

public class DisplayType5 extends DisplayType {
    private ArrayList<Link> linkList;

    public DisplayType5() {
        this.linkList = new ArrayList<>();
    }

    public ArrayList<Link> getLinkTypeList() {
        return this.linkList;
    }

    public void setLinkTypeList(ArrayList<Link> linkList) {
        this.linkList = linkList;
    }
}
