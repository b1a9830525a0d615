/*
 * Carries the device, key, site, service and OS values for a bio server lock-status request. The
 * values are filled through setters, and the request is identified by a fixed command constant.
 */
package com.dalleria.oms.bioserver.context;

import com.dalleria.oms.auth.util.AuthStringUtil;

public class RequestServiceLockStatusContext extends BioServerContext {

    public static final String COMMAND_LOCKSTATUS = "";

    private String deviceId;
    private String keyId;
    private String siteId;
    private String svcId;
    /**
     * Defaults to an empty string and has no getter or setter here, so only toString reads it.
     */
    private String os = "";

    public String getDeviceId() {
        return deviceId;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSvcId() {
        return svcId;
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

    @Override
    public String toJSON() {
        // Delegates straight to BioServerContext, so the JSON form is whatever the parent produces
        // for this object.
        return super.toJSON();
    }

    @Override
    public String toString() {
        // Alternates decoded labels from BioServerContext and AuthStringUtil, and null values
        // appear as the text null.
        return BioServerContext.decode("") +
                deviceId + '\'' +
                AuthStringUtil.decode("") + keyId + '\'' +
                BioServerContext.decode("") + os + '\'' +
                AuthStringUtil.decode("") + siteId + '\'' +
                BioServerContext.decode("") + svcId + '\'' +
                '}';
    }

    @Override
    public String getCommand() {
        return COMMAND_LOCKSTATUS;
    }
}
