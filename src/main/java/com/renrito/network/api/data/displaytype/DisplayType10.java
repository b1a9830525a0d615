package com.renrito.network.api.data.displaytype;

import com.renrito.network.api.data.category.Link;

/** Display type 10: deals with a link to more. */
public class DisplayType10 extends DisplayType1 {
    private Link link;

    public void setLink(Link link) { this.link = link; }
}
