package com.renrito.network.api.data.pushlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The answer to deleting a push: its "code" (1 is success). */
public class PushDelete {
    @Expose @SerializedName("code") private int code;

    public int getCode() { return code; }
}
