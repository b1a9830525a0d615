package com.renrito.network.api.data.displaytype;

import com.renrito.data.Deal;

import java.util.ArrayList;

/** Display type 1: a list of deals; never null. */
public class DisplayType1 extends DisplayType {
    private final ArrayList<Deal> dealList = new ArrayList<>();

    public ArrayList<Deal> getDealList() { return dealList; }
}
