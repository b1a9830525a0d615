package com.renrito.network.api.data.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every counsel response: status 1 is success; msgType 0 means msg is for the
 * user. page is set on the list responses; a new envelope starts with an empty page, which the counsel write screen
 * fills from its first answer.
 */
public class CounselCommon {
    @Expose
    @SerializedName("status")
    private int status = 0;
    @Expose
    @SerializedName("msgType")
    private int msgType = 0;
    @Expose
    @SerializedName("msg")
    private String msg = "";
    @Expose
    @SerializedName("page")
    private Page page = new Page();

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public Page getPage() { return page; }
    public void setPage(Page page) { this.page = page; }
}
