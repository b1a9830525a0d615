/*
 * Carries the device id, key id, biometric data, transaction id and OS for a bio server
 * registration request. The values are filled through setters, and the request is identified by a
 * fixed command constant.
 */
package com.dalleria.oms.bioserver.context;

import com.dalleria.oms.asm.AsmStringUtil;
import com.dalleria.oms.auth.util.AuthStringUtil;

public class RequestServiceRegistContext extends BioServerContext {

    public static final String COMMAND_REG = "";

    private String bioData;
    private String deviceId;
    private String keyId;
    private String trId;
    /**
     * Defaults to an empty string and has a getter but no setter, so within this class it stays at
     * this value.
     */
    private String os = "";

    public String getBioData() {
        return bioData;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getOs() {
        return os;
    }

    public String getTrId() {
        return trId;
    }

    public void setBioData(String bioData) {
        this.bioData = bioData;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    @Override
    public String toString() {
        // Labels come alternately from AuthStringUtil and AsmStringUtil. Each value ends with a
        // quote and the summary ends with a brace.
        return AuthStringUtil.decode("") +
                deviceId + '\'' +
                AsmStringUtil.decode("") + keyId + '\'' +
                AuthStringUtil.decode("") + bioData + '\'' +
                AsmStringUtil.decode("") + trId + '\'' +
                AuthStringUtil.decode("") + os + '\'' +
                '}';
    }

    @Override
    public String getCommand() {
        return COMMAND_REG;
    }
}
