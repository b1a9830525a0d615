package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One image of a deal's detail, list, plus-logo or review answer ("url", "width", "height",
 * "attach_seq"); key is the file name DetailImageSortAndSearch sorts and finds it by.
 */
public class Images {
    @Expose private String url;
    @Expose private int width;
    @Expose private int height;
    @Expose @SerializedName("attach_seq") private int attachSeq;
    private String key;

    public String getUrl() { return url; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getAttachSeq() { return attachSeq; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
}
