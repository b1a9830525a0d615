package com.renrito.network.api.data.promotiondeal;

import com.renrito.data.Deal;

import java.util.ArrayList;

/** One titled group of a promotion's deals; an untitled group continues the one before. */
public class Deals {
    private String title = "";
    private final ArrayList<Deal> list = new ArrayList<>();

    public void setTitle(String title) { this.title = title; }
    public ArrayList<Deal> getList() { return list; }
}
