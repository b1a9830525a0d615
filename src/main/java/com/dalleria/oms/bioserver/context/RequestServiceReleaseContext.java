/*
 * Carries a device id, several key ids, a transaction id and OS for a bio server release request,
 * so one request covers a whole array of keys.
 */
package com.dalleria.oms.bioserver.context;

import com.priretec.fido.util.common.FidoStringUtil;
import com.dalleria.oms.auth.utility.crypto.CryptoStringUtil;

import java.util.Arrays;

public class RequestServiceReleaseContext extends BioServerContext {

    public static final String COMMAND_RELEASE = "";

    private String deviceId;
    private String[] keyIds;
    private String trId;
    private String os = "";

    public String getDeviceId() {
        return deviceId;
    }

    public String[] getKeyIds() {
        return keyIds;
    }

    public String getOs() {
        return os;
    }

    public String getTrId() {
        return trId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Stores the caller's array reference as given, so later changes to that array show through
     * getKeyIds.
     */
    public void setKeyIds(String[] keyIds) {
        this.keyIds = keyIds;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    @Override
    public String toString() {
        // Arrays.toString renders the key ids as [a, b] without quotes, or as null when the array
        // is null.
        return CryptoStringUtil.decode("") +
                deviceId + '\'' +
                FidoStringUtil.decode("") + Arrays.toString(keyIds) +
                CryptoStringUtil.decode("") + trId + '\'' +
                FidoStringUtil.decode("") + os + '\'' +
                '}';
    }

    @Override
    public String getCommand() {
        return COMMAND_RELEASE;
    }
}
