package com.renrito.network.api.data.category.list;

/** One sort option of a list answer ("idx", "id", "name"). */
public class Sort {
    private int idx;
    private String id = "";
    private String name = "";

    public void setIdx(int idx) { this.idx = idx; }
    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
}
