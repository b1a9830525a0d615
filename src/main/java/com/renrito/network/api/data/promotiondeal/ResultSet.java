package com.renrito.network.api.data.promotiondeal;

import java.util.ArrayList;

/** The deal groups of a promotion; never null. */
public class ResultSet {
    private final ArrayList<Deals> deals = new ArrayList<>();

    public ArrayList<Deals> getDeals() { return deals; }
}
