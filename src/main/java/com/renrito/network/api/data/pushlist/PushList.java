package com.renrito.network.api.data.pushlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The push list answer: its "code" (1 is success) and "result_set" (never null). */
public class PushList {
    @Expose @SerializedName("code") private int code;
    @Expose @SerializedName("result_set") private ResultSet resultSet = new ResultSet();

    public int getCode() { return code; }
    public ResultSet getResultSet() { return resultSet; }
}
