/*
 * Wraps a Status block and a ReviewModifyData under the same status and data keys ReviewForm uses.
 * Either is null if its key is missing.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.customerreview.Status;

public class ReviewModify {
    @Expose
    @SerializedName("status")
    private Status status;
    @Expose
    @SerializedName("data")
    private ReviewModifyData data;

    public ReviewModifyData getData() { return data; }
    public Status getStatus() { return status; }
}
