/*
 * Maps a promotion response's "topBig" and "sub" arrays into lists of link wrappers, each exposing
 * one NPLink.
 */
package com.renrito.network.api.data.promotion;

import com.google.gson.annotations.SerializedName;
import com.renrito.data.NPLink;

import java.util.ArrayList;

public class PromotionList {

    @SerializedName("topBig")
    private ArrayList<NpLinkData> topBig;

    @SerializedName("sub")
    private ArrayList<NpLinkData> sub;


    /**
     * Creates and stores an empty list when the key was absent, so callers can iterate without a
     * null check; getTopBig works the same way.
     */
    public ArrayList<NpLinkData> getSub() {
        if (this.sub == null) {this.sub = new ArrayList<>();}
        return this.sub;
    }

    public ArrayList<NpLinkData> getTopBig() {
        if (this.topBig == null) {this.topBig = new ArrayList<>();}
        return this.topBig;
    }

    public class NpLinkData {
        @SerializedName("link")
        private NPLink link;

        public NPLink getLink() {
            return link;
        }
    }
}
