/*
 * Holds one tab of a display-type 13000 block as settable fields; the strings start empty, the
 * ints at zero, and no getter exposes them.
 */
package com.renrito.network.api.data.displaytype;

/** One tab menu of display type 13000. */
public class DisplayType13000Menu {
    private String contentType = "";
    /**
     * isSelect is an int rather than a boolean, and nothing here limits its values.
     */
    private int isSelect;
    private String menuName = "";
    private String linkUrl = "";
    private int viewType;

    public void setContentType(String contentType) { this.contentType = contentType; }
    public void setIsSelect(int isSelect) { this.isSelect = isSelect; }
    public void setMenuName(String menuName) { this.menuName = menuName; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
    public void setViewType(int viewType) { this.viewType = viewType; }
}
