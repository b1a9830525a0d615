/*
 * Top-level response for a single review's detail. It adds ReviewDetailData, read from the "data"
 * key, to the fields inherited from CustomerBaseData.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.customerreview.CustomerBaseData;

public class ReviewDetail extends CustomerBaseData{
    @Expose
    @SerializedName("data")
    private ReviewDetailData data;

    public ReviewDetailData getData() {
        return data;
    }
}
