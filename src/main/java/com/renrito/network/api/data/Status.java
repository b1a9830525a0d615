package com.renrito.network.api.data;

/**
 * Result code and message of a list response ("code", "msg"), filled by ParseStatus. Code 1 is
 * success; a response without a code reads 0.
 */
public class Status {
    private Integer code = 0;
    private String msg = "";

    public Integer getCode() { return code; }
    public void setCode(Integer code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
