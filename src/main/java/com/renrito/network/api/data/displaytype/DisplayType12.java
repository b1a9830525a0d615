/*
 * Groups nested DisplayType entries under one DisplayType.
 */
package com.renrito.network.api.data.displaytype;

import java.util.ArrayList;

public class DisplayType12 extends DisplayType {
    private ArrayList<DisplayType> displayTypes = new ArrayList<>();

    /**
     * There is no setter, so callers fill this returned list in place.
     */
    public ArrayList<DisplayType> getDisplayTypes() {
        return this.displayTypes;
    }
}
