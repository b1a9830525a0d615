package com.dalleria.oms.asm.context;

import com.dalleria.oms.asm.utility.JsonUtil;

public class AdditionalCertInfoContext {
    private String aaid;
    private String certificate;
    private String issueType;

    public static AdditionalCertInfoContext fromJSON(String str) {
        return JsonUtil.gson.fromJson(str, AdditionalCertInfoContext.class);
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
        return JsonUtil.gson.toJson(this);
    }
}
