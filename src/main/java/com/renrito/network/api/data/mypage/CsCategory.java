package com.renrito.network.api.data.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A counsel category: key is its numeric id as text, value its name. */
public class CsCategory {
    @Expose
    @SerializedName("key")
    private String key = "";
    @Expose
    @SerializedName("value")
    private String value = "";
    @Expose
    @SerializedName("csHintTextType")
    private int csHintTextType = 0;

    public String getKey() { return key; }
    public String getValue() { return value; }
    public int getCsHintTextType() { return csHintTextType; }
}
