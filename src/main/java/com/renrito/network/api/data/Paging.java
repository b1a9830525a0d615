package com.renrito.network.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Paging of a list response: the page, the page count and the URL of the next page ("next").
 */
public class Paging {
    @Expose
    @SerializedName("page")
    private int page = 1;
    @Expose
    @SerializedName("totalPage")
    private int totalPage = 1;
    @Expose
    @SerializedName("next")
    private String next;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
    public String getNext() { return next; }
}
