/*
 * Gson model of the counsel write screen's data, nested one level down under writeData. The
 * categories, the hint texts and the orders that can be asked about all arrive in one response.
 * ordersPage is the only field without Gson annotations.
 */
package com.renrito.network.api.data.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** 상담 글 등록 화면의 파라메터: categories, hints and the orders to ask about. */
public class CounselWrite extends CounselCommon {
    /**
     * It has no default, so getWriteData returns null when the response lacks writeData.
     */
    @Expose
    @SerializedName("writeData")
    private WriteData writeData;

    public WriteData getWriteData() { return writeData; }

    public static class WriteData {
        @Expose
        @SerializedName("csCategoryDefaultMsg")
        private String csCategoryDefaultMsg = "";
        @Expose
        @SerializedName("csCategory")
        private ArrayList<CsCategory> csCategory = new ArrayList<>();
        /**
         * Each entry carries a csHintTextType, the same field that a CsCategory has.
         */
        @Expose
        @SerializedName("hintText")
        private ArrayList<CsHintText> hintText = new ArrayList<>();
        /**
         * Null when the key is absent, unlike the lists above, which start empty.
         */
        @Expose
        @SerializedName("counselOrders")
        private CounselOrders counselOrders;
        /** Set from counselOrders' page when the response is read. */
        private Page ordersPage;

        public String getCsCategoryDefaultMsg() { return csCategoryDefaultMsg; }
        public ArrayList<CsCategory> getCsCategory() { return csCategory; }
        public ArrayList<CsHintText> getHintText() { return hintText; }
        public CounselOrders getCounselOrders() { return counselOrders; }
        public Page getOrdersPage() { return ordersPage; }
        public void setOrdersPage(Page ordersPage) { this.ordersPage = ordersPage; }
    }
}
