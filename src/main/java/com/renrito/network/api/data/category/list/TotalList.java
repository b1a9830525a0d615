/*
 * Groups a GroupList list, a Tabs list and an isBest int that defaults to zero; both lists start
 * empty.
 */
package com.renrito.network.api.data.category.list;

import java.util.ArrayList;

public class TotalList {
    private ArrayList<GroupList> groupList = new ArrayList<>();
    private ArrayList<Tabs> tabs = new ArrayList<>();
    private int isBest = 0;

    public ArrayList<GroupList> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<GroupList> groupList) {
        this.groupList = groupList;
    }

    /**
     * Tabs has no setter, so the list is filled by changing the instance this returns.
     */
    public ArrayList<Tabs> getTabs() {
        return tabs;
    }

    public int getIsBest() {
        return isBest;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

}
