package com.renrito.network.api.data.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The hint of the counsel text box for one hint type; isHintTextWrite: the hint is sample text. */
public class CsHintText {
    @Expose
    @SerializedName("csHintTextType")
    private int csHintTextType = 0;
    @Expose
    @SerializedName("csHintText")
    private String csHintText = "";
    @Expose
    @SerializedName("isHintTextWrite")
    private boolean isHintTextWrite = false;

    public int getCsHintTextType() { return csHintTextType; }
    public String getCsHintText() { return csHintText; }
    public boolean getIsHintTextWrite() { return isHintTextWrite; }
}
