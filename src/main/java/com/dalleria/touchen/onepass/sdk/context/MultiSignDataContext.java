/*
 * Holds one entry of a multi-signature request: the request identifiers, the request time, the
 * transaction type, the charset and encoded body of the original data, and a version of that data
 * for display. Instances come in as JSON through fromJSON, move between Android components as a
 * Parcel, and go back out as JSON through toJSON or toJsonObject. Both JSON directions use the
 * shared GsonProvider.gson instance. The two byte accessors turn the request time and the decoded
 * transaction data into raw bytes for callers that need them.
 */
package com.dalleria.touchen.onepass.sdk.context;

import android.os.Parcel;
import android.os.Parcelable;

import com.priretec.fido.client.asm.protocol.StatusCode;
import com.priretec.fido.uaf.protocol.TrustedFacets;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.dalleria.touchen.onepass.sdk.structs.JsonSerializable;

public class MultiSignDataContext implements JsonSerializable, Parcelable {

    /**
     * Tag passed as the first argument of every log call in fromJSON.
     */
    private static final String CLASS_NAME = "MultiSignData";

    /**
     * 서명 요청 ID
     */
    private String signReqId;
    /**
     * 서명 타입
     */
    private String signType;
    /**
     * 서명 요청시간
     */
    private String signReqDt;
    /**
     * 거래 타입
     */
    private String tranType;
    /**
     * 원문 데이터 인코딩 타입
     */
    private String tranDataCharSet;
    /**
     * 원문 데이터
     */
    private String tranData;
    /**
     * 화면 표시용 원문 정보
     */
    private String viewTranData;

    /**
     * Empty constructor for callers that fill the fields through setters; Gson can also build
     * instances through it while parsing.
     */
    public MultiSignDataContext() {}

    /**
     * from JSON
     */
    public static MultiSignDataContext fromJSON(String json) throws Exception {
        // Logs entry, input and exit around one Gson parse; the info line appends the whole input
        // string to its message.
        OnePassLogger.d(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.decode(""));
        OnePassLogger.i(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.decode("") + json);
        MultiSignDataContext context;
        try {
            // Gson returns null for null or empty input instead of throwing, so callers can get
            // null back from this method.
            context = GsonProvider.gson.fromJson(json, MultiSignDataContext.class);
        } catch (JsonSyntaxException e) {
            OnePassLogger.e(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.decode("") + e.getMessage());
            OnePassLogger.d(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.decode(""));
            // A malformed document is rethrown as a plain Exception that carries only the parser's
            // message, so callers handle one checked type.
            throw new Exception(e.getMessage());
        }
        OnePassLogger.d(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.decode(""));
        return context;
    }

    public String getSignReqDt() {
        return signReqDt;
    }

    /**
     * Encodes with the platform default charset; a null request time returns null instead of
     * throwing.
     */
    public byte[] getSignReqDtToByte() {
        return signReqDt == null ? null : signReqDt.getBytes();
    }

    public String getSignReqId() {
        return signReqId;
    }

    public String getSignType() {
        return signType;
    }

    public String getTranData() {
        return tranData;
    }

    public String getTranDataCharSet() {
        return tranDataCharSet;
    }

    /**
     * Treats tranData as Base64URL text and returns the decoded bytes, so tranData must hold that
     * encoding rather than the plain original.
     */
    public byte[] getTranDataToByte() {
        return Base64URLHelper.decode(tranData);
    }

    public String getTranType() {
        return tranType;
    }

    public String getViewTranData() {
        return viewTranData;
    }

    public void setSignReqDt(String signReqDt) {
        this.signReqDt = signReqDt;
    }

    public void setSignReqId(String signReqId) {
        this.signReqId = signReqId;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public void setTranDataCharSet(String tranDataCharSet) {
        this.tranDataCharSet = tranDataCharSet;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public void setViewTranData(String viewTranData) {
        this.viewTranData = viewTranData;
    }

    /**
     * JsonSerializable
     * <p/>
     * to JSON
     */
    public String toJSON() {
        // Serializes through the shared Gson instance, which reads the fields reflectively, so
        // renaming a field changes the output.
        return GsonProvider.gson.toJson(this);
    }

    /**
     * JsonSerializable
     * <p/>
     * to Json Object
     */
    public JsonElement toJsonObject() {
        // Uses the same mapping as toJSON but returns a tree, so callers can embed this entry in a
        // larger JSON document without parsing a string again.
        return GsonProvider.gson.toJsonTree(this);
    }

    /**
     * Parcelable
     */
    public static final Parcelable.Creator<MultiSignDataContext> CREATOR =
            new MultiSignDataContextCreator();

    /**
     * Zero declares that the parcel holds no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven fields in a fixed order that the Parcel constructor reads back one for one.
     * Adding or reordering a field needs the same change in both places, or values shift into the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        /**
         * 서명 요청 ID
         */
        dest.writeString(this.signReqId);
        /**
         * 서명 타입
         */
        dest.writeString(this.signType);
        /**
         * 서명 요청시간
         */
        dest.writeString(this.signReqDt);
        /**
         * 거래 타입
         */
        dest.writeString(this.tranType);
        /**
         * 원문 데이터 인코딩 타입
         */
        dest.writeString(this.tranDataCharSet);
        /**
         * 원문 데이터
         */
        dest.writeString(this.tranData);
        /**
         * 화면 표시용 원문 정보
         */
        dest.writeString(this.viewTranData);
    }

    /**
     * Restores the fields in exactly the order writeToParcel wrote them. Being protected keeps it
     * reachable within this package, where MultiSignDataContextCreator is declared.
     */
    protected MultiSignDataContext(Parcel in) {
        this.signReqId = in.readString();
        this.signType = in.readString();
        this.signReqDt = in.readString();
        this.tranType = in.readString();
        this.tranDataCharSet = in.readString();
        this.tranData = in.readString();
        this.viewTranData = in.readString();
    }
}
