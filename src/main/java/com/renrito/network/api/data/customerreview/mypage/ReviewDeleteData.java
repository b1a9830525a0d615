/*
 * Carries reviewSeq as a primitive long, so an absent key yields 0 instead of null.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReviewDeleteData {
    @Expose
    @SerializedName("reviewSeq")
    private long reviewSeq;

    public long getReviewSeq() {
        return reviewSeq;
    }
}
