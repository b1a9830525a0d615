/*
 * Carries six owner strings that RequestAuthContext, RequestDregContext, RequestRegContext,
 * RequestInitIssueContext and RequestIssueContext each hold as ownerInfo. toJSON serializes it on
 * its own; when it is nested, the enclosing request's toJSON writes it as a child object through
 * the same Gson instance.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class OwnerInfoContext implements ContextJsonable {

    private String foreigner;
    private String hpNum;
    private String teleType;
    private String uBirth;
    private String uName;
    private String uSex;

    public String getForeigner() {
        return foreigner;
    }

    public String getHpNum() {
        return hpNum;
    }

    public String getTeleType() {
        return teleType;
    }

    /**
     * Getter and setter names keep the field's lowercase u prefix, and Gson reads the fields
     * rather than these accessors.
     */
    public String getuBirth() {
        return uBirth;
    }

    public String getuName() {
        return uName;
    }

    public String getuSex() {
        return uSex;
    }

    public void setForeigner(String foreigner) {
        this.foreigner = foreigner;
    }

    public void setHpNum(String hpNum) {
        this.hpNum = hpNum;
    }

    public void setTeleType(String teleType) {
        this.teleType = teleType;
    }

    public void setuBirth(String uBirth) {
        this.uBirth = uBirth;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public void setuSex(String uSex) {
        this.uSex = uSex;
    }

    public String toJSON() {
        return GsonProvider.gson.toJson(this);
    }
}
