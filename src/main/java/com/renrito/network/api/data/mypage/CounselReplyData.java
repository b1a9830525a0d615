/*
 * Gson model of one reply to a counsel post; a missing key keeps its default of 0 or an empty
 * string, because Gson builds the object through its no-argument constructor.
 */
package com.renrito.network.api.data.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** 상담 글 답변 */
public class CounselReplyData {
    @Expose
    @SerializedName("replySeq")
    private int replySeq = 0;
    @Expose
    @SerializedName("replyText")
    private String replyText = "";
    @Expose
    @SerializedName("replyTime")
    private long replyTime = 0;

    public int getReplySeq() { return replySeq; }
    public String getReplyText() { return replyText; }
    public long getReplyTime() { return replyTime; }
}
