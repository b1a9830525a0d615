package com.renrito.network.api.data.recentdeal;

import com.renrito.data.Deal;

import java.util.ArrayList;

/** The recently viewed deals answer: "result" as code, "msg" as message, and the deals (never null). */
public class RecentDeal {
    private int code;
    private String message = "";
    private final ArrayList<Deal> deals = new ArrayList<>();

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public ArrayList<Deal> getDeals() { return deals; }
}
