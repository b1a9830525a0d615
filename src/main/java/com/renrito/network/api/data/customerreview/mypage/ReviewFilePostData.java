/*
 * Holds the attachSeq returned for a posted review file, such as 104, as a primitive long that
 * reads 0 if absent.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReviewFilePostData {
    /**
     * attachSeq : 104
     */

    @Expose
    @SerializedName("attachSeq")
    private long attachSeq;

    public long getAttachSeq() {
        return attachSeq;
    }
}
