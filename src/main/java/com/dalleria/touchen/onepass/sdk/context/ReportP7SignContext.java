/*
 * Holds the outcome reported back for a signing command: a result code and message, a transaction
 * id, and the signed output in one of three shapes. The output can be a single signed string, a
 * list of signed strings, or an array of ResponseMultiSignDataContext entries. toJSON serializes
 * whichever of these are set through the shared Gson instance.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.context.ResponseMultiSignDataContext;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class ReportP7SignContext implements ContextJsonable {
    public static final String COMMAND_REPORTP7SIGN =
            "";

    /**
     * command has no setter, so it keeps its initial value unless this object is populated
     * reflectively.
     */
    private String command = "";
    private String resultCode;
    private String resultMessage;
    private String trId;

    /** 단일서명이 필요한 경우 */
    private String signedData;

    /** 복수개의 서명이 필요한 경우 */
    private String[] signedDataList;

    /** 다중서명이 필요한 경우 */
    private ResponseMultiSignDataContext[] multiSignedData;

    public String getCommand() {
        return command;
    }

    public ResponseMultiSignDataContext[] getMultiSignedData() {
        return multiSignedData;
    }

    public String getResultCode() { return resultCode; }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getSignedData() {
        return signedData;
    }

    public String[] getSignedDataList() {
        return signedDataList;
    }

    public String getTrId() {
        return trId;
    }

    public void setMultiSignedData(ResponseMultiSignDataContext[] multiSignedData) {
        this.multiSignedData = multiSignedData;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public void setSignedDataList(String[] signedDataList) {
        this.signedDataList = signedDataList;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public String toJSON() {
        return GsonProvider.gson.toJson(this);
    }
}
