/*
 * Groups the deal items of one personal-deal block with its display values (text, scrollType, idx)
 * and ad values (adText, adToolTip, adBaseLogUrl, adLogTimeOut). Either the fields are filled
 * through setters, or the Deal constructor seeds data with one PersonalDealItem; getData then
 * hands out the same list for callers to read or extend.
 */
package com.renrito.network.api.data.wpick;

import com.renrito.data.Deal;

import java.util.ArrayList;

public class PersonalDealData {
    public PersonalDealData() {
    }

    /**
     * The field has no initializer, so this always creates a new list holding exactly one item for
     * the given deal.
     */
    public PersonalDealData(Deal deal) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.add(new PersonalDealItem(deal));
    }

    public String getAdBaseLogUrl() {
        return this.adBaseLogUrl;
    }

    public int getAdLogTimeOut() {
        return this.adLogTimeOut;
    }

    public String getAdText() {
        return this.adText;
    }

    public String getAdToolTip() {
        return this.adToolTip;
    }

    /**
     * Stores an empty list on first call, so later calls return that same list and adds made
     * through it are kept.
     */
    public ArrayList<PersonalDealItem> getData() {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        return this.data;
    }

    public int getIdx() {
        return this.idx;
    }

    public String getScrollType() {
        return this.scrollType;
    }

    public String getText() {
        return this.text;
    }

    private String adBaseLogUrl;
    private int adLogTimeOut;
    private String adText;
    private String adToolTip;
    private ArrayList<PersonalDealItem> data;
    private int idx;
    private String scrollType;
    private String text;

    public void setAdBaseLogUrl(String adBaseLogUrl) {
        this.adBaseLogUrl = adBaseLogUrl;
    }

    public void setAdLogTimeOut(int adLogTimeOut) {
        this.adLogTimeOut = adLogTimeOut;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public void setAdToolTip(String adToolTip) {
        this.adToolTip = adToolTip;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setScrollType(String scrollType) {
        this.scrollType = scrollType;
    }

    public void setText(String text) {
        this.text = text;
    }
}
