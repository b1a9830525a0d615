package com.renrito.network.api.data.displaytype;

import com.renrito.network.api.data.category.Link;

/** The banner of display type 9: its size and link. */
public class DisplayType9Data {
    private int width;
    private int height;
    private Link link;

    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public void setLink(Link link) { this.link = link; }
}
