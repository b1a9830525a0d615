package com.renrito.network.api.data.commend;

import com.renrito.data.Deal;

import java.util.ArrayList;

/** The recommended deals answer: "result" as code, "msg" as message, and the deals (never null). */
public class CommendList {
    private int code;
    private String message = "";
    private final ArrayList<Deal> deals = new ArrayList<>();

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public ArrayList<Deal> getDeals() { return deals; }
}
