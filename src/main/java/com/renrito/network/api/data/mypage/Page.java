package com.renrito.network.api.data.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Paging of the my-page lists: the next request asks from offset + limit, or loads nextUrl
 * where the list pages by URL (MyPageListLayout.setUnUsePageOffset).
 */
public class Page {
    @Expose
    @SerializedName("offset")
    private int offset = 0;
    @Expose
    @SerializedName("limit")
    private int limit = 0;
    @Expose
    @SerializedName("totalCnt")
    private int totalCnt = 0;
    private String nextUrl;

    public int getOffset() { return offset; }
    public void setOffset(int offset) { this.offset = offset; }
    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
    public int getTotalCnt() { return totalCnt; }
    public void setTotalCnt(int totalCnt) { this.totalCnt = totalCnt; }
    public String getNextUrl() { return nextUrl; }
    public void setNextUrl(String nextUrl) { this.nextUrl = nextUrl; }
}
