/*
 * Holds a HotIssue list created empty in the constructor.
 */
package com.renrito.network.api.data.displaytype;

import java.util.ArrayList;

public class DisplayType6 extends DisplayType {
    private ArrayList<HotIssue> hotIssueList;

    public DisplayType6() {
        this.hotIssueList = new ArrayList<>();
    }

    public ArrayList<HotIssue> gethotIssueList() {
        return this.hotIssueList;
    }

    /**
     * Despite its name, this replaces the same list that gethotIssueList returns.
     */
    public void setDealList(ArrayList<HotIssue> hotIssueList) {
        this.hotIssueList = hotIssueList;
    }
}
