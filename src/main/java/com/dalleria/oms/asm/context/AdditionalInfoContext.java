/*
 * Carries extra request details and converts them to and from JSON through GsonProvider's shared
 * Gson. These include service and user identifiers, job and transaction fields, a custom
 * challenge, and certificate and issue data. The certInfoContext array and the issueInfoContext
 * field nest the two sibling context classes, and Gson fills them from matching JSON objects by
 * declared field type.
 */
package com.dalleria.oms.asm.context;

import android.os.Bundle;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class AdditionalInfoContext {
    private Bundle addCertInfo;
    private Bundle addIssueInfo;
    /**
     * Gson builds each element as an AdditionalCertInfoContext, and the field stays null when the
     * JSON has no such key.
     */
    private AdditionalCertInfoContext[] certInfoContext;
    private String customChallenge;
    private String deviceId;
    /**
     * Filled from a nested JSON object, and stays null when that key is absent.
     */
    private AdditionalIssueInfoContext issueInfoContext;
    private String job;
    private String jobType;
    private String packageNm;
    private String serviceAppId;
    private String serviceEventId;
    private String serviceURL;
    private String serviceUserId;
    private String trId;
    private String transaction;

    public static AdditionalInfoContext fromJSON(String str) {
        // Parse errors are not caught here, so Gson's unchecked JsonSyntaxException reaches the
        // caller.
        return GsonProvider.gson.fromJson(str, AdditionalInfoContext.class);
    }

    public Bundle getAddCertInfo() {
        return addCertInfo;
    }

    public Bundle getAddIssueInfo() {
        return addIssueInfo;
    }

    public AdditionalCertInfoContext[] getCertInfoContext() {
        // Returns the stored array itself, not a copy, and the setter stores the caller's array
        // the same way.
        return certInfoContext;
    }

    public String getCustomChallenge() {
        return customChallenge;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public AdditionalIssueInfoContext getIssueInfoContext() {
        return issueInfoContext;
    }

    public String getJob() {
        return job;
    }

    public String getJobType() {
        return jobType;
    }

    public String getPackageNm() {
        return packageNm;
    }

    public String getServiceAppId() {
        return serviceAppId;
    }

    public String getServiceEventId() {
        return serviceEventId;
    }

    public String getServiceURL() {
        return serviceURL;
    }

    public String getServiceUserId() {
        return serviceUserId;
    }

    public String getTrId() {
        return trId;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setAddCertInfo(Bundle bundle) {
        addCertInfo = bundle;
    }

    public void setAddIssueInfo(Bundle bundle) {
        addIssueInfo = bundle;
    }

    public void setCertInfoContext(AdditionalCertInfoContext[] additionalCertInfoContextArr) {
        certInfoContext = additionalCertInfoContextArr;
    }

    public void setCustomChallenge(String str) {
        customChallenge = str;
    }

    public void setDeviceId(String str) {
        deviceId = str;
    }

    public void setIssueInfoContext(AdditionalIssueInfoContext additionalIssueInfoContext) {
        issueInfoContext = additionalIssueInfoContext;
    }

    public void setJob(String str) {
        job = str;
    }

    public void setJobType(String str) {
        jobType = str;
    }

    public void setPackageNm(String str) {
        packageNm = str;
    }

    public void setServiceAppId(String str) {
        serviceAppId = str;
    }

    public void setServiceEventId(String str) {
        serviceEventId = str;
    }

    public void setServiceURL(String str) {
        serviceURL = str;
    }

    public void setServiceUserId(String str) {
        serviceUserId = str;
    }

    public void setTrId(String str) {
        trId = str;
    }

    public void setTransaction(String str) {
        transaction = str;
    }

    public String toJSON() {
        // Nested contexts are written inline, as a JSON array of objects and a single object.
        return GsonProvider.gson.toJson(this);
    }

    // Decodes a string whose characters were XORed with two alternating keys, walking from the end.
    public static String decodeXorOther(String str) {
        char[] decArr = new char[str.length()];
        // Same backward walk as ASMAccessDlgHelper.decodeXor, with keys 90 and 95. For length 5,
        // indices 4, 2 and 0 use 90 and indices 3 and 1 use 95.
        int i = decArr.length - 1;
        while (i >= 0) {
            int i2 = i - 1;
            decArr[i] = (char) (str.charAt(i) ^ 90);
            if (i2 < 0) {
                break;
            }
            i = i2 - 1;
            decArr[i2] = (char) (str.charAt(i2) ^ 95);
        }
        return new String(decArr);
    }
}
