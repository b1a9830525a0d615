package com.renrito.network.api.data.category.list;

import java.util.ArrayList;

/** A location (region or menu) of a deal list with its sub-locations; the list is never null. */
public class Loc {
    private int locId;
    private String name = "";
    private String dealCnt = "";
    private String type = "";
    private String depth = "";
    private final ArrayList<Loc> subLocList = new ArrayList<>();

    public int getLocId() { return locId; }
    public void setLocId(int locId) { this.locId = locId; }
    public void setName(String name) { this.name = name; }
    public void setDealCnt(String dealCnt) { this.dealCnt = dealCnt; }
    public void setType(String type) { this.type = type; }
    public void setDepth(String depth) { this.depth = depth; }
    public ArrayList<Loc> getSubLocList() { return subLocList; }
}
