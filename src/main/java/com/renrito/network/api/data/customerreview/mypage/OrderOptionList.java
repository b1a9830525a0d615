/*
 * Holds the order options as a page: a list of option id and value pairs plus the Paging that goes
 * with it.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.customerreview.Paging;

import java.util.ArrayList;

public class OrderOptionList {
    @Expose
    @SerializedName("list")
    private ArrayList<OrderOptionLists> list;
    @Expose
    @SerializedName("paging")
    private Paging paging;

    public ArrayList<OrderOptionLists> getList() {
        return list;
    }

    public Paging getPaging() {
        return paging;
    }

    /**
     * This is the only setter, so the paging can be replaced while the list stays as parsed.
     */
    public void setPaging(Paging paging){

        this.paging = paging;
    }
}
