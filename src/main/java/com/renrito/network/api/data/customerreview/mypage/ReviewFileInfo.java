/*
 * Describes one attached image: a URL plus width, height and size ints. A missing dimension reads
 * as 0. The sample 720 by 720 image gives an aspect ratio of 1.0, but an absent width leaves
 * nothing to divide by.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReviewFileInfo {
    /**
     * attachHeight : 720
     * attachSize : 1231231
     * attachWidth : 720
     */

    @Expose
    @SerializedName("attachHeight")
    private int attachHeight;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("attachSize")
    private int attachSize;
    @Expose
    @SerializedName("attachWidth")
    private int attachWidth;

    public int getAttachWidth() {
        return attachWidth;
    }

    public int getAttachHeight() {
        return attachHeight;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getAttachSize() {
        return attachSize;
    }
}
