/*
 * One selectable order option: an id and its display value. optionId is a primitive long, so a
 * missing id reads as 0.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderOptionLists {
    @Expose
    @SerializedName("optionId")
    private long optionId;
    @Expose
    @SerializedName("optionValue")
    private String optionValue;

    public long getOptionId() {
        return optionId;
    }

    public String getOptionValue() {
        return optionValue;
    }
}
