/*
 * Holds the data for one biometric authentication request: transaction id, device id, key id,
 * biometric payload, OS and aaid. Callers fill it through the setters, and code that handles a
 * RequestContext reads the command from getCommand. toString writes the fields out as text, in a
 * fixed order.
 */
package com.dalleria.oms.bioserver.context;

import com.dalleria.oms.auth.utility.crypto.CommandStrings;
import com.dalleria.oms.auth.utility.crypto.StringCipher;

public class RequestServiceAuthContext extends RequestContext {
    public static final String COMMAND_AUTH = "";
    private String trId;
    private String deviceId;
    private String keyId;
    private String bioData;

    /**
     * No setter exists and nothing in this class assigns it again, so getOs always returns this
     * initial value.
     */
    private String os = "";
    private String aaid;

    @Override
    public String toString() {
    	StringBuilder context = new StringBuilder();

    	// Each field follows a label taken in turn from CommandStrings and StringCipher and ends
    	// with a closing quote; a final brace ends the text. A null field is appended as the text
    	// "null" by StringBuilder.
    	context.append(CommandStrings.get("")).append(this.deviceId).append('\'')
    	       .append(StringCipher.getAlt("")).append(this.keyId).append('\'')
    	       .append(CommandStrings.get("")).append(this.bioData).append('\'')
    	       .append(StringCipher.getAlt("")).append(this.trId).append('\'')
    	       .append(CommandStrings.get("")).append(this.os).append('\'')
    	       .append(StringCipher.getAlt("")).append(aaid).append('\'')
    	       .append('}');
        return context.toString();
    }

    public String getAaid() {
        return aaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }


    /**
     * Overrides the parent's command hook, so generic request handling learns the request type
     * from the class instead of from a stored field.
     */
    @Override
    public String getCommand() {
        return COMMAND_AUTH;
    }

    public String getBioData() {
        return bioData;
    }

    public void setBioData(String bioData) {
        this.bioData = bioData;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getOs() {
        return os;
    }

    public String getTrId() {
        return trId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }


}
