package com.renrito.network.api.data.displaytype;

/**
 * Display type 2: a page of deals with its paging ("page", "per_page", "total_count",
 * "total_page"), the answer's timestamp and an optional type-7 sub block.
 */
public class DisplayType2 extends DisplayType1 {
    private int page;
    private int perPage;
    private int totalCount;
    private int totalPage;
    private String timeStamp = "";
    private DisplayType7 subData;

    public void setPage(int page) { this.page = page; }
    public void setPerPage(int perPage) { this.perPage = perPage; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
    public String getTimeStamp() { return timeStamp; }
    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
    public void setSubData(DisplayType7 subData) { this.subData = subData; }
}
