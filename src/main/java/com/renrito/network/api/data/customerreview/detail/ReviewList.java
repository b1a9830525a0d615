/*
 * Groups one page of review items with its Paging block and the offered sort choices. Each field
 * is filled by Gson and is null when its key is absent.
 */
package com.renrito.network.api.data.customerreview.detail;

import com.google.gson.annotations.Expose;
import com.renrito.network.api.data.customerreview.Paging;

import java.util.List;

public class ReviewList {

    @Expose private List<ListItem> list;
    @Expose private Paging paging;
    @Expose private List<Sorting> sorting;

    public List<ListItem> getList() {
        return list;
    }

    public Paging getPaging() {
        return paging;
    }

    public List<Sorting> getSorting() {
        return sorting;
    }


}
