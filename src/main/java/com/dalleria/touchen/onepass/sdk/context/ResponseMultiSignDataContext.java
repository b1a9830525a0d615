/*
 * Holds one signing result of three strings and moves it either as JSON through GsonProvider.gson
 * or between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle signReqId, signType and signedData in the same order, since a Parcel is read back in
 * sequence without keys.
 */
package com.dalleria.touchen.onepass.sdk.context;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class ResponseMultiSignDataContext implements ContextJsonable, Parcelable {
    public static final Creator<ResponseMultiSignDataContext> CREATOR = new ResponseMultiSignDataContextCreator();
    private String signReqId;
    private String signType;
    private String signedData;

    public static ResponseMultiSignDataContext fromJSON(String data) {
        return GsonProvider.gson.fromJson(data, ResponseMultiSignDataContext.class);
    }

    public String getSignReqId() {
        return this.signReqId;
    }

    public String getSignType() {
        return this.signType;
    }

    public String getSignedData() {
        return this.signedData;
    }

    public void setSignReqId(String signReqId) {
        this.signReqId = signReqId;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public String toJSON() {
        return GsonProvider.gson.toJson(this);
    }

    /**
     * Returns a Gson tree rather than text, so callers can place it inside a larger JSON structure
     * without parsing a string again.
     */
    public JsonElement toJsonObject() {
        return GsonProvider.gson.toJsonTree(this);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signReqId);
        dest.writeString(this.signType);
        dest.writeString(this.signedData);
    }

    public ResponseMultiSignDataContext() {
    }

    protected ResponseMultiSignDataContext(Parcel in) {
        this.signReqId = in.readString();
        this.signType = in.readString();
        this.signedData = in.readString();
    }
}
