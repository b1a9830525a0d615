/*
 * Holds one certificate's aaid, certificate and issue type, and converts it to and from JSON with
 * GsonProvider's shared Gson.
 */
package com.dalleria.oms.asm.context;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class AdditionalCertInfoContext {
    private String aaid;
    private String certificate;
    private String issueType;

    public static AdditionalCertInfoContext fromJSON(String str) {
        // Unlike the command classes, this does not catch JsonSyntaxException, so it reaches the
        // caller unchanged.
        return GsonProvider.gson.fromJson(str, AdditionalCertInfoContext.class);
    }

    public String getAaid() {
        return aaid;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setAaid(String str) {
        aaid = str;
    }

    public void setCertificate(String str) {
        certificate = str;
    }

    public void setIssueType(String str) {
        issueType = str;
    }

    public String toJSON() {
        return GsonProvider.gson.toJson(this);
    }
}
