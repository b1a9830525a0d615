/*
 * Holds seven string fields and converts them to and from JSON through the shared
 * GsonProvider.gson instance; it also appears nested inside AdditionalInfoContext, where it is
 * written as part of that object.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class AdditionalIssueInfoContext implements ContextJsonable {
    /**
     * Two-digit code strings named for issueType values; setIssueType takes any string, so nothing
     * here limits issueType to these three.
     */
    public static final String ISSUETYPE_INITECH = "02";
    public static final String ISSUETYPE_RAON = "03";
    public static final String ISSUETYPE_SPASS = "01";
    private String authCode;
    private String caAddress;
    private String caCode;
    private String issueType;
    private String ocspAddress;
    private String plain;
    private String refNumber;

    public static AdditionalIssueInfoContext fromJSON(String data) {
        return GsonProvider.gson.fromJson(data, AdditionalIssueInfoContext.class);
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public String getCaAddress() {
        return this.caAddress;
    }

    public String getCaCode() {
        return this.caCode;
    }

    public String getIssueType() {
        return this.issueType;
    }

    public String getOcspAddress() {
        return this.ocspAddress;
    }

    public String getPlain() {
        return this.plain;
    }

    public String getRefNumber() {
        return this.refNumber;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCaAddress(String caAddress) {
        this.caAddress = caAddress;
    }

    public void setCaCode(String caCode) {
        this.caCode = caCode;
    }

    /**
     * Compare issueType against the ISSUETYPE_ constants with equals, since the values are
     * strings.
     */
    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setOcspAddress(String ocspAddress) {
        this.ocspAddress = ocspAddress;
    }

    public void setPlain(String plain) {
        this.plain = plain;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public String toJSON() {
        return GsonProvider.gson.toJson(this);
    }
}
