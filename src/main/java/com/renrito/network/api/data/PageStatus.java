package com.renrito.network.api.data;

/**
 * Status plus the paging of a list response ("page", "per_page", "total_count", "total_page"),
 * filled by ParsePageStatus.
 */
public class PageStatus extends Status {
    private int page;
    private int perPage;
    private int totalCount;
    private int totalPage;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public int getPerPage() { return perPage; }
    public void setPerPage(int perPage) { this.perPage = perPage; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
}
