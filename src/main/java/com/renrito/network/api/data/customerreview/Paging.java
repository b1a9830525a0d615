package com.renrito.network.api.data.customerreview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Paging of a review list: the URL of the next page ("next_url"), empty on the last page. */
public class Paging {
    @Expose @SerializedName("next_url") private String nextUrl;

    public String getNextUrl() { return nextUrl; }
}
