/*
 * Extends DisplayType8, so besides the DisplayType1 members it holds an optional DisplayType3
 * sub-data; it adds an EventLink list created empty in the constructor.
 */
package com.renrito.network.api.data.displaytype;

import com.renrito.network.api.data.category.EventLink;

import java.util.ArrayList;

public class DisplayType4 extends DisplayType8 {
    private ArrayList<EventLink> eventLinkList;

    public DisplayType4() {
        this.eventLinkList = new ArrayList<>();
    }

    public ArrayList<EventLink> getEventLinkList() {
        return this.eventLinkList;
    }

    public void setEventLinkList(ArrayList<EventLink> eventLinkList) {
        this.eventLinkList = eventLinkList;
    }
}
