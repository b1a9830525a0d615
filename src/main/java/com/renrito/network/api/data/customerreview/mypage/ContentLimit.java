package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentLimit {
    /**
     * max : 1000
     * defaultText : 합리적인 소비를 위해
     * 상세한 상품평을 상세페이지 하단 ‘상품평’ 에서 확인할 수 있습니다.
     */

    @Expose
    @SerializedName("max")
    private int max;
    /**
     * Both bounds are primitive int and read as 0 when their keys are absent.
     */
    @Expose
    @SerializedName("min")
    private int min;
    @Expose
    @SerializedName("defaultText")
    private String defaultText;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public String getDefaultText() {
        return defaultText;
    }
}
