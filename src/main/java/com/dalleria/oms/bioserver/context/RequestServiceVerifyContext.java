/*
 * Carries the aaid, biometric data, device, key, site, service, transaction and OS values of a bio
 * server service-verify request. Callers set them one by one, getCommand names the request by a
 * fixed constant, and toString gives a labelled summary.
 */
package com.dalleria.oms.bioserver.context;

import com.dalleria.oms.asm.context.FailAuthContext;
import com.dalleria.oms.auth.utility.crypto.CryptoTextUtil;

public class RequestServiceVerifyContext extends BioServerContext {

    public static final String COMMAND_SERVICE_VERIFY = "";

    private String aaid;
    private String bioData;
    private String deviceId;
    private String keyId;
    private String siteId;
    private String svcId;
    private String trId;
    /**
     * Starts as an empty string and has only a getter, so it is never null within this class.
     */
    private String os = "";

    public String getAaid() {
        return aaid;
    }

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

    public String getSiteId() {
        return siteId;
    }

    public String getSvcId() {
        return svcId;
    }

    public String getTrId() {
        return trId;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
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

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    @Override
    public String toString() {
        // Labels alternate between the CryptoTextUtil and FailAuthContext decoders and list
        // device, key, bio data, transaction, OS and aaid in that order. A null field prints as
        // null.
        return CryptoTextUtil.decode("") +
                deviceId + '\'' +
                FailAuthContext.decode("") + keyId + '\'' +
                CryptoTextUtil.decode("") + bioData + '\'' +
                FailAuthContext.decode("") + trId + '\'' +
                CryptoTextUtil.decode("") + os + '\'' +
                FailAuthContext.decode("") + aaid + '\'' +
                '}';
    }

    @Override
    public String getCommand() {
        // Returns a static constant, so the command is the same for every instance regardless of
        // field values.
        return COMMAND_SERVICE_VERIFY;
    }
}
