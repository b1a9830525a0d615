/*
 * Gson fills both labels from their snake_case keys; neither field has a default, so a missing key
 * leaves that label null.
 */
package com.renrito.network.api.data.customerreview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The button labels of a review dialog ("positive_name", "negative_name"). */
public class DialogButton {
    @Expose @SerializedName("positive_name") private String positiveName;
    @Expose @SerializedName("negative_name") private String negativeName;

    public String getPositiveName() { return positiveName; }
    public String getNegativeName() { return negativeName; }
}
