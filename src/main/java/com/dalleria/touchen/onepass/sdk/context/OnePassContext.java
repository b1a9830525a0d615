/*
 * Builds the trResultConfirm request body by hand with org.json rather than Gson. Setters collect
 * the transaction, site, service, login and session values, and toJson writes them next to the
 * fixed command and bizReqType values.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.priretec.fido.uaf.application.StatusCode;
import com.dalleria.touchen.onepass.sdk.structs.JsonKeyNames;

import org.json.JSONException;
import org.json.JSONObject;

public class OnePassContext implements ContextJsonable {

    //generic
    public static final String result_ok = "";
    public final static String param_resultcode = "resultCode";

    //request
    final String command = "trResultConfirm";
    final String bizReqType = "app";
    private String svcTrId;
    private String siteId;
    private String svcId;
    private String loginId;
    private String sessionKey;

    public String getSessionKey() { return sessionKey; }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSvcId(String svcId) { this.svcId = svcId; }

    public void setSvcTrId(String svcTrId) {
        this.svcTrId = svcTrId;
    }

    /**
     * Only sessionKey is put under a literal key; each other key comes from a decode call made at
     * its put. Any JSONException makes the method return an empty string instead of a partial
     * object, so a failure shows only as an empty result.
     */
    public String toJson() {

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(StatusCode.decode(""), command);
            jsonObject.put(JsonKeyNames.decode(""), bizReqType);
            jsonObject.put(StatusCode.decode(""), svcTrId);
            jsonObject.put(JsonKeyNames.decode(""), siteId);
            jsonObject.put(StatusCode.decode(""), svcId);
            jsonObject.put(JsonKeyNames.decode(""), loginId);
            jsonObject.put("sessionKey", sessionKey);
        } catch (JSONException e) {
            return "";
        }

        return jsonObject.toString();
    }
}
