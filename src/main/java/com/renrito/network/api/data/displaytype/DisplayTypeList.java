/*
 * Extends PageStatus so a page of results carries its paging state with it; resultSet holds
 * DisplayType entries of any subclass mixed in one list.
 */
package com.renrito.network.api.data.displaytype;

import com.renrito.network.api.data.PageStatus;

import java.util.ArrayList;

public class DisplayTypeList extends PageStatus {
    private ArrayList<DisplayType> resultSet;

    public DisplayTypeList() {
        this.resultSet = new ArrayList<>();
    }

    public ArrayList<DisplayType> getResultSet() {
        return this.resultSet;
    }

    public void setResultSet(ArrayList<DisplayType> resultSet) {
        this.resultSet = resultSet;
    }
}
