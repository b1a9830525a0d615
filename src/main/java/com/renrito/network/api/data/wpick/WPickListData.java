/*
 * A tabbed WPick list entry: a basic TabInfo, a tab list, and untyped data and pagedData lists.
 */
package com.renrito.network.api.data.wpick;

import java.util.ArrayList;

public class WPickListData extends WPickBaseType {

    public TabInfo getBasic() {
        return this.basic;
    }

    public ArrayList<Object> getData() {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        return this.data;
    }

    public ArrayList<Object> getPagedData() {
        if (this.pagedData == null) {
            this.pagedData = new ArrayList<>();
        }
        return this.pagedData;
    }


    /**
     * Unlike the other getters, a null tabList is not stored, so each such call returns a new
     * empty list and items added to it are not kept.
     */
    public ArrayList<TabInfo> getTabList() {
        ArrayList<TabInfo> result;
        if (this.tabList == null) {
            result = new ArrayList<>();
        } else {
            result = this.tabList;
        }

        return result;
    }

    private TabInfo basic;
    private ArrayList<Object> data;
    private ArrayList<Object> pagedData;
    private ArrayList<TabInfo> tabList;

}
