/*
 * Request body for the requestServiceRelease command. It has the same fields as RequestRegContext:
 * setters fill the transaction, app, device, login, site, service, verification and
 * transaction-data strings plus a nested OwnerInfoContext. toJSON serializes the whole object
 * through the shared Gson instance.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class RequestDregContext implements ContextJsonable {

    public static final String COMMAND_DREG = "requestServiceRelease";

    /**
     * Initialized from COMMAND_DREG and has no setter. This constant is the only field value that
     * separates a release request from a registration, whose class holds the same fields.
     */
    private String command = COMMAND_DREG;
    private String bizReqType = "app";

    private String svcTrId;
    private String appId;
    private String deviceId;
    private String loginId;
    private String siteId;
    private String svcId;
    private String verifyType;
    private OwnerInfoContext ownerInfo;
    /**
     * Passed through as a string; unlike MultiSignDataContext, this class does not decode it.
     */
    private String tranData;

    public String getAppId() {
        return appId;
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

    public String getLoginId() {
        return loginId;
    }

    public OwnerInfoContext getOwnerInfo() {
        return ownerInfo;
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

    public String getTranData() {
        return tranData;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setOwnerInfo(OwnerInfoContext ownerInfo) {
        this.ownerInfo = ownerInfo;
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

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public String toJSON() {
        return GsonProvider.gson.toJson(this);
    }
}
