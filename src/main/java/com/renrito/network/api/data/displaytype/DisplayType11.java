/*
 * Models a display block whose Gson-mapped "data" array becomes a list of DisplayType11Menu
 * entries, on top of whatever DisplayType supplies.
 */
package com.renrito.network.api.data.displaytype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DisplayType11 extends DisplayType {
    /**
     * Starts as an empty list, so the getter returns a list unless null is set later.
     */
    @SerializedName("data")
    @Expose
    private List<DisplayType11Menu> displayType11Menus = new ArrayList<DisplayType11Menu>();

    public List<DisplayType11Menu> getDisplayType11Menus() {
        return displayType11Menus;
    }

    public void setDisplayType11Menus(List<DisplayType11Menu> displayType11Menus) {
        this.displayType11Menus = displayType11Menus;
    }
}
