/*
 * Gson target for a deal's plus section: a PlusType with display and navigation type codes, and a
 * list of logo images.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlusInfo {
	@SerializedName("plus_type")	@Expose private PlusType plusType;
	@SerializedName("plus_logo")	@Expose	private ArrayList<Images> plusLogo = new ArrayList<Images>();

    public PlusInfo(){}

    public PlusType getPlusType() {
        return plusType;
    }

    public ArrayList<Images> getPlusLogo() {
        return plusLogo;
    }

    public class PlusType{
        /**
         * Codes to compare against getDisplayType(). The parsed string is stored as received and
         * is not checked against them.
         */
        public static final String PLUS_DISPLAY_TYPE_1A = "1A";
        public static final String PLUS_DISPLAY_TYPE_2A = "2A";
        public static final String PLUS_DISPLAY_TYPE_3A = "3A";

        //Navi
        public static final String PLUS_NAVI_TYPE_NN = "NN";
        public static final String PLUS_NAVI_TYPE_TS = "TS";
        public static final String PLUS_NAVI_TYPE_SS = "SS";

        /**
         * Both codes stay null when their keys are absent from the JSON.
         */
        @SerializedName("display_type") @Expose private String displayType;
        @SerializedName("navi_type")    @Expose private String naviType;

        public PlusType(){
        }

        public String getDisplayType() {
            return displayType;
        }

        public String getNaviType() {
            return naviType;
        }
    }
}
