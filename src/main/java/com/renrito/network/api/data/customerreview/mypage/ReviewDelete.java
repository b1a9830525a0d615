/*
 * Review delete response: a Status block and a ReviewDeleteData naming the affected reviewSeq.
 * Either object is null when its key is absent.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.customerreview.Status;

public class ReviewDelete {
    @Expose
    @SerializedName("data")
    private ReviewDeleteData data;
    @Expose
    @SerializedName("status")
    private Status status;

    public ReviewDeleteData getData() { return data; }
    public Status getStatus() { return status; }
}
