package com.renrito.network.api.data.displaytype;

/** Display type 7: an indexed web page ("index", "url"). */
public class DisplayType7 extends DisplayType {
    private int index = -1;
    private String url = "";

    public void setIndex(int index) { this.index = index; }
    public void setUrl(String url) { this.url = url; }
}
