/*
 * Gson response model that pairs a data payload with a status; with no setters, the fields are
 * filled by deserialization from the "data" and "status" keys.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.customerreview.Status;

public class ReviewFilePost {
    @Expose
    @SerializedName("data")
    private ReviewFilePostData data;

    @Expose
    @SerializedName("status")
    private Status status;

    public ReviewFilePostData getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}
