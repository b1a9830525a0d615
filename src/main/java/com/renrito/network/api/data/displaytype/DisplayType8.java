/*
 * Extends DisplayType1 with an optional DisplayType3 sub-data that is null until set; DisplayType4
 * inherits both.
 */
package com.renrito.network.api.data.displaytype;

public class DisplayType8 extends DisplayType1 {
    private DisplayType3 displayType3SubData = null;

    public DisplayType3 getDisplayType3SubData() {
        return this.displayType3SubData;
    }

    public void setDisplayType3SubData(DisplayType3 displayType3SubData) {
        this.displayType3SubData = displayType3SubData;
    }
}
