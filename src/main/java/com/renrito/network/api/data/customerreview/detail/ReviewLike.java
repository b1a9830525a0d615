/*
 * Like response: adds a ReviewLikeData payload to the fields inherited from CustomerBaseData.
 */
package com.renrito.network.api.data.customerreview.detail;

import com.google.gson.annotations.Expose;
import com.renrito.network.api.data.customerreview.CustomerBaseData;

public class ReviewLike extends CustomerBaseData {
    @Expose
    private ReviewLikeData data;

    public ReviewLikeData getData() { return data; }
}
