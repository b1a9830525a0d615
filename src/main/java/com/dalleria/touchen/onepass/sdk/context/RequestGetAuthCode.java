/*
 * Request body for the requestGetAuthCode command, carrying a request type, a reqCertTrId value
 * and a nested CertRegInfoContext. Unlike the other request contexts, bizReqType starts as null
 * and stays null until setBizReqType is called.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class RequestGetAuthCode implements ContextJsonable {

    /**
     * Neither name is referenced inside this class.
     */
    public static final String PARAM_AUTHCODE = "authCode";
    public static final String PARAM_REQCERTTRID = "reqCertTrId";
    public static final String COMMAND_GETAUTHCODE =
            "requestGetAuthCode";

    private String command = COMMAND_GETAUTHCODE;
    private String bizReqType;
    private String reqCertTrId;
    private CertRegInfoContext regInfo;

    public String getBizReqType() {
        return bizReqType;
    }

    public CertRegInfoContext getRegInfo() {
        return regInfo;
    }

    public String getReqCertTrId() {
        return reqCertTrId;
    }

    public void setBizReqType(String bizReqType) {
        this.bizReqType = bizReqType;
    }

    public void setRegInfo(CertRegInfoContext regInfo) {
        this.regInfo = regInfo;
    }

    public void setReqCertTrId(String reqCertTrId) {
        this.reqCertTrId = reqCertTrId;
    }

    public String toJSON() {
        return GsonProvider.gson.toJson(this);
    }
}
