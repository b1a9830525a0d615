/*
 * Holds the server's "is_android_recycler_view" switch as an Integer, with FEATURE_FLAG_ON and
 * FEATURE_FLAG_OFF as the values to compare against; null when the key is absent.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureFlag {
    @Expose
    @SerializedName("is_android_recycler_view")
    private Integer isAndroidRecyclerView;

    public static final int FEATURE_FLAG_OFF = 0;
    public static final int FEATURE_FLAG_ON = 1;

    public Integer getIsAndroidRecyclerView() {
	return isAndroidRecyclerView;
    }

}
