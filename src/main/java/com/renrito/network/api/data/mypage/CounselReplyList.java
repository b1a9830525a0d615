/*
 * Gson model of the replies to a counsel post: CounselCommon's fields plus the replies read from
 * the key data, in response order.
 */
package com.renrito.network.api.data.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** 상담 글 답변 목록 */
public class CounselReplyList extends CounselCommon {
    @Expose
    @SerializedName("data")
    private ArrayList<CounselReplyData> data = new ArrayList<>();

    public ArrayList<CounselReplyData> getData() { return data; }
}
