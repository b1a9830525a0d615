/*
 * Describes one personal-deal entry in a WPick list: its PersonalDealData plus the position,
 * section and tmpl values set through setters. The Deal constructor wraps a single deal as
 * PersonalDealData holding a one-item list.
 */
package com.renrito.network.api.data.wpick;

import com.renrito.data.Deal;

public class PersonalDeal extends WPickBaseType {

    /**
     * Leaves personalDealData null until setPersonalDealData is called, so getPersonalDealData can
     * return null.
     */
    public PersonalDeal() {
    }

    public PersonalDeal(Deal deal) {
        this.personalDealData = new PersonalDealData(deal);
    }

    public PersonalDealData getPersonalDealData() {
        return this.personalDealData;
    }

    public int getPosition() {
        return this.position;
    }

    public String getSection() {
        return this.section;
    }

    public String getTmpl() {
        return this.tmpl;
    }

    private PersonalDealData personalDealData = null;
    private int position = -1;
    private String section;
    private String tmpl;

    public void setPersonalDealData(PersonalDealData personalDealData) {
        this.personalDealData = personalDealData;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setTmpl(String tmpl) {
        this.tmpl = tmpl;
    }
}
