/*
 * Calendar state for a deal, read from "is_usable", "current_date" and "depth"; each getter
 * returns the raw value, null when its key is absent.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalendarInfo {
	
	/**
	 * The "Y" form of is_usable; calling equals on this constant rather than on the field avoids a
	 * NullPointerException when the flag is absent.
	 */
	public static final String DETAIL_CALENDAR_IS_USABLE_Y = "Y";
	
	@Expose
    @SerializedName("is_usable")
    private String isUsable;
    
    @Expose
    @SerializedName("current_date")
    private String currentDate;
    
    @Expose
    @SerializedName("depth")
    private Integer depth;
    
    public String getCurrentDate() {
        return currentDate;
    }
    
    public Integer getDepth() {
        return depth;
    }
    
    public String getIsUsable() {
        return isUsable;
    }

}
