/*
 * Attachment response: a Status block plus ReviewAttachData holding the returned attachSeq.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.renrito.network.api.data.customerreview.Status;

public class ReviewAttach {
    @Expose private ReviewAttachData data;
    @Expose private Status status;

    public ReviewAttachData getData() { return data; }
    public Status getStatus() { return status; }
}
