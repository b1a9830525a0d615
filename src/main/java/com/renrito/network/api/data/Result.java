package com.renrito.network.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "result" and "msg" of a legacy response, both kept as text ("1" is success).
 */
public class Result {
    @Expose
    @SerializedName("result")
    private String result = "";
    @Expose
    @SerializedName("msg")
    private String msg = "";

    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
