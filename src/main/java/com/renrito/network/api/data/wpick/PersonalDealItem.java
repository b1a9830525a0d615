/*
 * Carries one deal in a personal-deal block with its ad, idx, text and traceCode; the Deal
 * constructor sets only npDeal, leaving the other fields unset.
 */
package com.renrito.network.api.data.wpick;

import com.renrito.data.Ad;
import com.renrito.data.Deal;

public class PersonalDealItem {

    public PersonalDealItem() {
    }

    public PersonalDealItem(Deal deal) {
        this.npDeal = deal;
    }

    /**
     * Creates and stores a blank Ad on first call, so this never returns null and later calls
     * share that instance.
     */
    public Ad getAd() {
        if (this.ad == null) {
            this.ad = new Ad();
        }
        return this.ad;
    }

    public int getIdx() {
        return this.idx;
    }

    /**
     * Null unless the item was built with a deal or setNpDeal was called.
     */
    public Deal getNpDeal() {
        return this.npDeal;
    }

    public String getText() {
        return this.text;
    }

    public String getTraceCode() {
        return this.traceCode;
    }

    private Ad ad = null;
    private int idx;
    private Deal npDeal;
    private String text;
    private String traceCode;

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setNpDeal(Deal npDeal) {
        this.npDeal = npDeal;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTraceCode(String traceCode) {
        this.traceCode = traceCode;
    }
}
