/*
 * Holds a list of DisplayType13000Menu entries, created empty in the constructor.
 */
package com.renrito.network.api.data.displaytype;

import java.util.ArrayList;

public class DisplayType13000 extends DisplayType {
    private ArrayList<DisplayType13000Menu> arrDisplayType13000Menu;

    public DisplayType13000() {
        this.arrDisplayType13000Menu = new ArrayList<>();
    }

    public ArrayList<DisplayType13000Menu> getArrDisplayType13000Menu() {
        return this.arrDisplayType13000Menu;
    }

    /**
     * The setter is named setArrDisplayType13000Data while the getter says Menu, so a rename must
     * cover both; it stores the caller's list reference, not a copy.
     */
    public void setArrDisplayType13000Data(ArrayList<DisplayType13000Menu> arrDisplayType13000Menu) {
        this.arrDisplayType13000Menu = arrDisplayType13000Menu;
    }
}
