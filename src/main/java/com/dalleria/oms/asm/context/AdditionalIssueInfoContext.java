/*
 * Holds certificate-issue details as strings: an auth code, CA and OCSP addresses, a CA code,
 * plain text and a reference number. It is mapped to and from JSON with GsonProvider's shared
 * Gson. AdditionalInfoContext embeds one as issueInfoContext, and fromJSON also parses it on its
 * own.
 */
package com.dalleria.oms.asm.context;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class AdditionalIssueInfoContext {
    private String authCode;
    private String caAddress;
    private String caCode;
    private String ocspAddress;
    private String plain;
    private String refNumber;

    public static AdditionalIssueInfoContext fromJSON(String str) {
        // Malformed JSON throws Gson's unchecked JsonSyntaxException straight to the caller.
        // Unknown keys are ignored and missing ones leave their fields null.
        return GsonProvider.gson.fromJson(str, AdditionalIssueInfoContext.class);
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCaAddress() {
        return caAddress;
    }

    public String getCaCode() {
        return caCode;
    }

    public String getOcspAddress() {
        return ocspAddress;
    }

    public String getPlain() {
        return plain;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public void setAuthCode(String str) {
        authCode = str;
    }

    public void setCaAddress(String str) {
        caAddress = str;
    }

    public void setCaCode(String str) {
        caCode = str;
    }

    public void setOcspAddress(String str) {
        ocspAddress = str;
    }

    public void setPlain(String str) {
        plain = str;
    }

    public void setRefNumber(String str) {
        refNumber = str;
    }

    public String toJSON() {
        return GsonProvider.gson.toJson(this);
    }
}
