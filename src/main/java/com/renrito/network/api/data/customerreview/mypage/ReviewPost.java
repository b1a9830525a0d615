/*
 * Review post response, carrying only ReviewPostData under the data key.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReviewPost {
    @Expose
    @SerializedName("data")
    private ReviewPostData data;

    public ReviewPostData getData() { return data; }
}
