/*
 * Holds one certificate entry of four strings and converts it to and from JSON with the shared
 * GsonProvider.gson instance, so fromJSON and toJSON round-trip whatever the fields hold.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class AdditionalCertInfoContext implements ContextJsonable {
    private String aaid;
    private String certificate;
    private String issueType;
    private String tokenSN;

    /**
     * Builds a new instance from JSON text; keys missing from the text leave their fields null.
     */
    public static AdditionalCertInfoContext fromJSON(String data) {
        return GsonProvider.gson.fromJson(data, AdditionalCertInfoContext.class);
    }

    public String getAaid() {
        return this.aaid;
    }

    public String getCertificate() {
        return this.certificate;
    }

    public String getIssueType() {
        return this.issueType;
    }

    public String getTokenSN() {
        return this.tokenSN;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setTokenSN(String tokenSN) {
        this.tokenSN = tokenSN;
    }

    /**
     * Writes the current field values as they stand; nothing is checked before serializing.
     */
    public String toJSON() {
        return GsonProvider.gson.toJson(this);
    }
}
