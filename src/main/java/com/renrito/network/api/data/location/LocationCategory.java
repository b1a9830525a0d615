/*
 * Holds one category row of the region-deal list as settable fields only; the ints start at zero,
 * the name as an empty string, and nothing here checks the values.
 */
package com.renrito.network.api.data.location;

/** One category of the region-deal list ("category_code", "deal_cnt", "name", "idx", "depth"). */
public class LocationCategory {
    private int categoryCode;
    private int dealCnt;
    private String name = "";
    private int idx;
    private int depth;

    public void setCategoryCode(int categoryCode) { this.categoryCode = categoryCode; }
    public void setDealCnt(int dealCnt) { this.dealCnt = dealCnt; }
    public void setName(String name) { this.name = name; }
    public void setIdx(int idx) { this.idx = idx; }
    public void setDepth(int depth) { this.depth = depth; }
}
