/*
 * One friend-status entry pairing a to_mp_no string with an Integer state; inside this package,
 * the class name shadows java.util.List.
 */
package com.renrito.network.api.data.eventfriendsstatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class List {
    @Expose
    private Integer state;
    @SerializedName("to_mp_no")
    @Expose
    private String toMpNo;

    public String getToMpNo() {
        return this.toMpNo;
    }

    public Integer getState() {
        return this.state;
    }
}
