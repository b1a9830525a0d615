package com.renrito.network.api.data.location;

import com.renrito.data.Deal;
import com.renrito.network.api.data.category.list.Loc;

import java.util.List;

/** A location of the region-deal list and its deals (null until a deal list is parsed). */
public class LocDealList {
    private Loc loc;
    private List<Deal> dealList;

    public Loc getLoc() { return loc; }
    public void setLoc(Loc loc) { this.loc = loc; }
    public List<Deal> getDealList() { return dealList; }
    public void setDealList(List<Deal> dealList) { this.dealList = dealList; }
}
