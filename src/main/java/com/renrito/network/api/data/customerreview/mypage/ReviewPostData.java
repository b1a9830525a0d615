/*
 * Holds the message string the server returns after a review is posted. It is null if the key is
 * absent.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReviewPostData {
    /**
     * message : 상품평이 등록되었습니다.
     */

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() { return message; }
}
