/*
 * Collects the data of one request: plain strings, two Android Bundles, one nested issue context
 * and an array of certificate contexts. fromJSON and toJSON use the shared GsonProvider.gson
 * instance, so the nested contexts are read and written as part of this one JSON document, not
 * through their own toJSON methods. The accessors only copy references and never check values.
 */
package com.dalleria.touchen.onepass.sdk.context;

import android.os.Bundle;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * Request context that GsonProvider.gson converts to and from JSON. Each field name is its JSON key,
 * so a rename breaks what the other side reads and sends.
 */
public class AdditionalInfoContext implements ContextJsonable {
    private Bundle addCertInfo;
    private Bundle addIssueInfo;
    /**
     * Nested certificate entries; when the JSON has no such key the whole array stays null rather
     * than empty.
     */
    private AdditionalCertInfoContext[] certInfoContext;
    private String customChallenge;
    private String deviceId;
    /**
     * Single nested issue context; its accessors are named getAddIssueInfoContext and
     * setIssueInfoContext, but the stored field, and so its JSON key, is issueInfoContext.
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

    /**
     * Parses one JSON document into a new context, nested certificate and issue contexts included;
     * absent keys stay null.
     */
    public static AdditionalInfoContext fromJSON(String data) {
        return GsonProvider.gson.fromJson(data, AdditionalInfoContext.class);
    }

    public Bundle getAddCertInfo() {
        return this.addCertInfo;
    }

    public Bundle getAddIssueInfo() {
        return this.addIssueInfo;
    }

    public AdditionalIssueInfoContext getAddIssueInfoContext() {
        return this.issueInfoContext;
    }

    /**
     * Returns the stored array itself, so changing an element through it changes this context and
     * its next toJSON output.
     */
    public AdditionalCertInfoContext[] getCertInfoContext() {
        return this.certInfoContext;
    }

    public String getCustomChallenge() {
        return this.customChallenge;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getJob() {
        return this.job;
    }

    public String getJobType() {
        return this.jobType;
    }

    public String getPackageNm() {
        return this.packageNm;
    }

    public String getServiceAppId() {
        return this.serviceAppId;
    }

    public String getServiceEventId() {
        return this.serviceEventId;
    }

    public String getServiceURL() {
        return this.serviceURL;
    }

    public String getServiceUserId() {
        return this.serviceUserId;
    }

    public String getTrId() {
        return this.trId;
    }

    public String getTransaction() {
        return this.transaction;
    }

    public void setAddCertInfo(Bundle addCertInfo) {
        this.addCertInfo = addCertInfo;
    }

    public void setAddIssueInfo(Bundle addIssueInfo) {
        this.addIssueInfo = addIssueInfo;
    }

    /**
     * Stores the caller's array without copying; later changes the caller makes to it show up here
     * too.
     */
    public void setCertInfoContext(AdditionalCertInfoContext[] certInfoContext) {
        this.certInfoContext = certInfoContext;
    }

    public void setCustomChallenge(String customChallenge) {
        this.customChallenge = customChallenge;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIssueInfoContext(AdditionalIssueInfoContext issueInfoContext) {
        this.issueInfoContext = issueInfoContext;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setPackageNm(String packageNm) {
        this.packageNm = packageNm;
    }

    public void setServiceAppId(String serviceAppId) {
        this.serviceAppId = serviceAppId;
    }

    public void setServiceEventId(String serviceEventId) {
        this.serviceEventId = serviceEventId;
    }

    public void setServiceURL(String serviceURL) {
        this.serviceURL = serviceURL;
    }

    public void setServiceUserId(String serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    /**
     * Serializes the fields by reflection, nested contexts included, so setting a nested context
     * is enough for it to be written out.
     */
    public String toJSON() {
        return GsonProvider.gson.toJson(this);
    }
}
