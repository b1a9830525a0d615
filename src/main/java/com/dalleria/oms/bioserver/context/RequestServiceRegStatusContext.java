/*
 * Carries the device id, key id and OS for a registration-status query. getCommand returns
 * COMMAND_STATUS to the RequestContext caller. toString joins decoder-supplied labels with the
 * field values.
 */
package com.dalleria.oms.bioserver.context;

import com.dalleria.oms.auth.strings.StringDecoder;
import com.dalleria.oms.auth.text.TextDecoder;

public class RequestServiceRegStatusContext extends RequestContext {

    public static final String COMMAND_STATUS = "requestServiceRegStatus";
    private String deviceId;
    private String keyId;
    /**
     * Private, and assigned nowhere in this class, so every instance reports this initial value.
     */
    private String os = "";

    public  String getDeviceId() {
        return deviceId;
    }

    public  void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public  String getKeyId() {
        return keyId;
    }

    public  void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public  String getOs() {
        return os;
    }

    @Override
    public String getCommand() {
        return COMMAND_STATUS;
    }

    @Override
    public String toString() {
        StringBuilder context = new StringBuilder();

        // Order is deviceId, keyId, then os, each value closed by a quote, and a final brace ends
        // the text. Null ids appear as "null".
        context.append(StringDecoder.get(""))
                .append(this.deviceId).append('\'')
                .append(TextDecoder.get("")).append(this.keyId).append('\'')
                .append(StringDecoder.get("")).append(this.os).append('\'')
                .append('}');
        return  context.toString();
    }
}
