package com.renrito.network.api.data.displaytype;

/**
 * One block of a legacy display-type list ("content_name", "content_type", "display_type"); each
 * DisplayTypeN adds the data of its type. Filled by ParseDisplayTypeJson.
 */
public class DisplayType {
    private String contentName = "";
    private String contentType = "";
    private int displayType;

    public String getContentName() { return contentName; }
    public void setContentName(String contentName) { this.contentName = contentName; }
    public String getContentType() { return contentType; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    public int getDisplayType() { return displayType; }
    public void setDisplayType(int displayType) { this.displayType = displayType; }
}
