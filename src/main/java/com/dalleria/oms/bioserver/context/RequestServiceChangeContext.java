/*
 * Carries the fields of a bio server service-change request, pairing the new key id and biometric
 * data with the old ones, along with device, site, service, transaction and OS values. Callers
 * fill it through setters, getCommand reports the constant that names the request, and toString
 * builds a labelled summary of the fields.
 */
package com.dalleria.oms.bioserver.context;

import com.dalleria.oms.auth.utility.crypto.CryptoStringUtil;

public class RequestServiceChangeContext extends BioServerContext {

    public static final String COMMAND_CHANGE = "";

    private String bioData;
    private String deviceId;
    private String keyId;
    private String oldBioData;
    private String oldKeyId;
    private String siteId;
    private String svcId;
    private String trId;
    /**
     * Starts as an empty string rather than null, and no setter is declared here, so within this
     * class it keeps that value.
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

    public String getOldBioData() {
        return oldBioData;
    }

    public String getOldKeyId() {
        return oldKeyId;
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

    public void setBioData(String bioData) {
        this.bioData = bioData;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setOldBioData(String oldBioData) {
        this.oldBioData = oldBioData;
    }

    public void setOldKeyId(String oldKeyId) {
        this.oldKeyId = oldKeyId;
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
        // Labels alternate between the BioServerContext and CryptoStringUtil decoders. Each value
        // is closed with a quote and the whole summary with a brace, and a null field shows as the
        // text null.
        return BioServerContext.decode("") +
                deviceId + '\'' +
                CryptoStringUtil.decode("") + keyId + '\'' +
                BioServerContext.decode("") + bioData + '\'' +
                CryptoStringUtil.decode("") + oldKeyId + '\'' +
                BioServerContext.decode("") + oldBioData + '\'' +
                CryptoStringUtil.decode("") + trId + '\'' +
                BioServerContext.decode("") + os + '\'' +
                '}';
    }

    @Override
    public String getCommand() {
        // Returns the class constant, so every instance reports the same command whatever its
        // fields hold.
        return COMMAND_CHANGE;
    }
}
