package com.renrito.network.api.data.displaytype;

import com.renrito.network.api.data.category.EventLink;

import java.util.ArrayList;

/** A hot-issue block of display type 6: its layout type and event links; the list is never null. */
public class HotIssue {
    private int layoutType;
    private final ArrayList<EventLink> linkList = new ArrayList<>();

    public void setLayoutType(int layoutType) { this.layoutType = layoutType; }
    public ArrayList<EventLink> getLinkList() { return linkList; }
}
