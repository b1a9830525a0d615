/*
 * Gson model of one entry of the push list, each field bound to the snake_case key in its
 * @SerializedName. No field has a default, so a missing key leaves that field null.
 */
package com.renrito.network.api.data.pushlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One received push of the push list: number, title, text, send time, image and its link. */
public class PushListItem {
    /**
     * This is a boxed Long, so a missing push_no gives null, and unboxing that null into a long
     * would throw.
     */
    @Expose @SerializedName("push_no") private Long pushNo;
    @Expose @SerializedName("title") private String title;
    @Expose @SerializedName("contents") private String contents;
    @Expose @SerializedName("send_time") private String sendTime;
    @Expose @SerializedName("img_url") private String imgUrl;
    @Expose @SerializedName("type") private String type;
    @Expose @SerializedName("value") private String value;

    public Long getPushNo() { return pushNo; }
    public String getTitle() { return title; }
    public String getContents() { return contents; }
    public String getSendTime() { return sendTime; }
    public String getImgUrl() { return imgUrl; }
    public String getType() { return type; }
    public String getValue() { return value; }
}
