package com.renrito.network.api.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The "result_set" of the category main answer: its menus. */
public class ResultSet {
    @Expose
    @SerializedName("menu")
    private ArrayList<Menu> menu;

    public ArrayList<Menu> getMenu() { return menu; }
    public void setMenu(ArrayList<Menu> menu) { this.menu = menu; }
}
