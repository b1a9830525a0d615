package com.renrito.network.api.data.category.list;

import java.util.ArrayList;

/** A location menu ("menu" of a deal list, or a group's depth-0/1 locations); the list is never null. */
public class LocList {
    private int locId;
    private String name = "";
    private String depth = "-1";
    private final ArrayList<Loc> menuList = new ArrayList<>();

    public void setLocId(int locId) { this.locId = locId; }
    public void setName(String name) { this.name = name; }
    public void setDepth(String depth) { this.depth = depth; }
    public ArrayList<Loc> getMenuList() { return menuList; }
}
