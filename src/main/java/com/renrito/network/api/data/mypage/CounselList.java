/*
 * Adds the counsel entries under "data" to the common envelope; the list starts empty, so an
 * answer without a "data" key leaves it empty.
 */
package com.renrito.network.api.data.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** 상담 글 목록 */
public class CounselList extends CounselCommon {
    @Expose
    @SerializedName("data")
    private ArrayList<CounselData> data = new ArrayList<>();

    public ArrayList<CounselData> getData() { return data; }
}
