/*
 * Holds three strings, locGroupId, message and rurl, each null until its setter runs; it does not
 * extend DisplayType, so it cannot be placed in a DisplayTypeList result set.
 */
package com.renrito.network.api.data.displaytype;

public class DisplayType11MemuError {
    private String locGroupId;
    private String message;
    private String rurl;

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRurl() {
        return this.rurl;
    }

    public void setRurl(String rurl) {
        this.rurl = rurl;
    }

    public String getLocGroupId() {
        return this.locGroupId;
    }

    public void setLocGroupId(String locGroupId) {
        this.locGroupId = locGroupId;
    }
}
