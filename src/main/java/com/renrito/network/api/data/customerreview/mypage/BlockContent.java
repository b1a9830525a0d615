package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The notice shown in place of a blocked review: title, sub title and text. */
public class BlockContent {
    @Expose private String title;
    @Expose @SerializedName("sub_title") private String subTitle;
    @Expose private String contents;

    public String getTitle() { return title; }
    public String getSubTitle() { return subTitle; }
    public String getContents() { return contents; }
}
