/*
 * Holds only attachSeq, a primitive long that reads 0 when the key is missing.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;

public class ReviewAttachData {
    @Expose
    private long attachSeq;

    public long getAttachSeq() {
        return attachSeq;
    }
}
