/*
 * Two label strings read from "today_ship" and "wmpplus"; each getter returns null when its key is
 * absent.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LabelsImg {

    @Expose
    @SerializedName("today_ship")
    private String todayShip;

    @Expose
    @SerializedName("wmpplus")
    private String wmpplus;

    public String getTodayShip() {
        return todayShip;
    }

    public String getWmpplus() {
        return wmpplus;
    }
    
}
