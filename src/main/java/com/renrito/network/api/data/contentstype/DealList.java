/*
 * Extends DisplayType with a list of Deal and a list of Sort. Both getters create an empty list
 * when the field is null, so callers can add to the result directly.
 */
package com.renrito.network.api.data.contentstype;

import com.renrito.data.Deal;
import com.renrito.network.api.data.category.list.Sort;
import com.renrito.network.api.data.displaytype.DisplayType;

import java.util.ArrayList;

public class DealList extends DisplayType {
    private ArrayList<Deal> data;
    private ArrayList<Sort> sort;

    public ArrayList<Deal> getDealList() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public ArrayList<Sort> getSort() {
        if (sort == null) {
            sort = new ArrayList<Sort>();
        }
        return sort;
    }
}
