/*
 * Request body for the requestIssueCert command. Setters fill the transaction, app, reqCertTrId,
 * authCode, device, login, site, service, issue type, reference and verification strings plus a
 * nested OwnerInfoContext. toJSON serializes the object through the shared Gson instance. The
 * ISSUETYPE_* codes list the values issueType is meant to hold, though setIssueType accepts any
 * string.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class RequestIssueContext implements ContextJsonable {
    public static final String COMMAND_ISSUE = "requestIssueCert";

    /**
     * Two-digit codes from 01 to 04 for issueType; they are static constants, not part of an
     * instance's state.
     */
    public static final String ISSUETYPE_SPASS = "01";
    public static final String ISSUETYPE_INITECH = "02";
    public static final String ISSUETYPE_RAON = "03";
    public static final String ISSUETYPE_PRIV = "04";

    /**
     * Initialized from COMMAND_ISSUE with no setter; this constant is the only instance field that
     * differs from RequestInitIssueContext.
     */
    private String command = COMMAND_ISSUE;
    /**
     * Defaults to app; setBizReqType can replace it with any value, including null.
     */
    private String bizReqType = "app";

    private String svcTrId;
    private String appId;
    private String reqCertTrId;

    /**
     * authCode and reqCertTrId are plain strings, and nothing in this class ties one to the other.
     */
    private String authCode;
    private String deviceId;
    private String loginId;

    private String siteId;
    private String svcId;
    /**
     * 발급 타입(ISSUETYPE_* 참고)
     * */
    private String issueType;
    private String refNumber;
    private String verifyType;
    private OwnerInfoContext ownerInfo;

    public String getAppId() {
        return appId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getBizReqType() {
        return bizReqType;
    }

    public String getCommand() {
        return command;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getLoginId() {
        return loginId;
    }

    public OwnerInfoContext getOwnerInfo() {
        return ownerInfo;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public String getReqCertTrId() {
        return reqCertTrId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSvcId() {
        return svcId;
    }

    public String getSvcTrId() {
        return svcTrId;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBizReqType(String bizReqType) {
        this.bizReqType = bizReqType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Not checked against the ISSUETYPE_* codes; for example, passing 05 is stored and sent
     * unchanged.
     */
    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setOwnerInfo(OwnerInfoContext ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public void setReqCertTrId(String reqCertTrId) {
        this.reqCertTrId = reqCertTrId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setSvcTrId(String svcTrId) {
        this.svcTrId = svcTrId;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public String toJSON() {
        return GsonProvider.gson.toJson(this);
    }
}
