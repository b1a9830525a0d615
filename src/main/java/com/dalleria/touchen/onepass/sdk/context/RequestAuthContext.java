/*
 * Request body for the requestServiceAuth command. Callers fill the transaction, site, service,
 * device, push and display fields through setters, attach an OwnerInfoContext, and call toJSON to
 * get JSON from the shared Gson instance. command and bizReqType are preset and have no setters,
 * so callers cannot change them. Every other field stays null until its setter runs.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class RequestAuthContext implements ContextJsonable {

    /**
     * Also supplies the initial value of the command field below.
     */
    public static final String COMMAND_AUTH = "requestServiceAuth";

    private String command = COMMAND_AUTH;
    /**
     * No setter exists, so callers cannot change this value.
     */
    private String bizReqType = "app";

    private String transType;
    private String svcTrId;
    /**
     * Sent as given; this class neither generates nor checks the challenge.
     */
    private String svcTrChallenge;
    private String svcId;
    private String siteId;
    /**
     * Plain string; the class imposes no date format.
     */
    private String signReqDt;
    private String pushToken;
    private String appId;
    private String packageNms;
    private String deviceId;
    private String loginId;
    private String verifyType;
    private String pushAlertMsg;
    private String tcImgUse;
    private String tcReqType;
    private String tranData;
    /**
     * Stored by reference and written as a nested object by the same Gson call, so one
     * OwnerInfoContext can be shared by several request contexts.
     */
    private OwnerInfoContext ownerInfo;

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

    public String getPackageNms() {
        return packageNms;
    }

    public String getPushAlertMsg() {
        return pushAlertMsg;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getSignReqDt() {
        return signReqDt;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSvcId() {
        return svcId;
    }

    public String getSvcTrChallenge() {
        return svcTrChallenge;
    }

    public String getSvcTrId() {
        return svcTrId;
    }

    public String getTcImgUse() {
        return tcImgUse;
    }

    public String getTcReqType() {
        return tcReqType;
    }

    public String getTranData() {
        return tranData;
    }

    public String getTransType() {
        return transType;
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

    public void setPackageNms(String packageNms) {
        this.packageNms = packageNms;
    }

    public void setPushAlertMsg(String pushAlertMsg) {
        this.pushAlertMsg = pushAlertMsg;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setSignReqDt(String signReqDt) {
        this.signReqDt = signReqDt;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setSvcTrChallenge(String svcTrChallenge) {
        this.svcTrChallenge = svcTrChallenge;
    }

    public void setSvcTrId(String svcTrId) {
        this.svcTrId = svcTrId;
    }

    public void setTcImgUse(String tcImgUse) {
        this.tcImgUse = tcImgUse;
    }

    public void setTcReqType(String tcReqType) {
        this.tcReqType = tcReqType;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    /**
     * Nothing is validated before serialization, so any field left unset reaches Gson as null.
     */
    public String toJSON() {
        return GsonProvider.gson.toJson(this);
    }
}
