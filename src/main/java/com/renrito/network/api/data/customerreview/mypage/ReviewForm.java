/*
 * Review form response: a Status block and ReviewFormData with limits, guides, options, links and
 * dialogs. Each is null if its key is absent.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.customerreview.Status;

public class ReviewForm {

    @Expose
    @SerializedName("status")
    private Status status;
    @Expose
    @SerializedName("data")
    private ReviewFormData data;

    public ReviewFormData getData() { return data; }
    public Status getStatus() { return status; }
}
