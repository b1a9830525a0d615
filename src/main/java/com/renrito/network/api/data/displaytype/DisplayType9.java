/*
 * Wraps one DisplayType9Data built in the constructor; there is no setter, so callers change it
 * through the returned reference.
 */
package com.renrito.network.api.data.displaytype;

public class DisplayType9 extends DisplayType {
    private DisplayType9Data displayType9Data;

    public DisplayType9() {
        this.displayType9Data = new DisplayType9Data();
    }

    public DisplayType9Data getDisplayType9Data() {
        return this.displayType9Data;
    }
}
