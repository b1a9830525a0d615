/*
 * Request object for the ASM command layer, mapped to and from JSON with Gson. A new instance
 * carries version 1.0. fromJSON fills the fields from text and turns syntax errors into a plain
 * Exception, while toJSON and toPrettyJSON write the current fields back out.
 */
package com.dalleria.oms.asm.command;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.auth.utility.crypto.CryptoStrings;
import com.dalleria.oms.auth.utility.UtilityStrings;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

import java.util.Arrays;

public class ASMRequest {
    private Short authenticatorIndex;
    private Extension[] exts;
    private String requestType;
    private Version asmVersion;

    /**
     * Gson uses this no-argument constructor when deserializing, so a request whose JSON omits
     * asmVersion still reports 1.0.
     */
    public ASMRequest() {
        Version version = new Version();
        version.setMajor((short) 1);
        version.setMinor((short) 0);
        asmVersion = version;
    }

    public static ASMRequest fromJSON(String str) throws Exception {
        Gson gson = GsonProvider.getGson();
        try {
            return gson.fromJson(str, ASMRequest.class);
        } catch (JsonSyntaxException e) {
            throw new Exception(CryptoStrings.decode(""));
        }
    }

    public String toPrettyJSON() {
        // Builds a fresh Gson instead of using GsonProvider, so any settings on the provider's
        // instance do not affect this output.
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }

    public String toJSON() {
        return new GsonBuilder().create().toJson(this);
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for a missing exts array instead of throwing.
        return new StringBuilder().insert(0, UtilityStrings.decode("")).append(requestType).append(CryptoStrings.decode("")).append(asmVersion).append(UtilityStrings.decode("")).append(authenticatorIndex).append(CryptoStrings.decode("")).append(Arrays.toString(exts)).append(UtilityStrings.decode("")).toString();
    }

    public Version getAsmVersion() {
        return asmVersion;
    }

    public Short getAuthenticatorIndex() {
        return authenticatorIndex;
    }

    /**
     * Returns the stored array itself, so changes made through it show up in this request.
     */
    public Extension[] getExts() {
        return exts;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setAuthenticatorIndex(Short authenticatorIndex) {
        this.authenticatorIndex = authenticatorIndex;
    }

    public void setExts(Extension[] extensionArr) {
        this.exts = extensionArr;
    }

    public void setRequestType(String str) {
        this.requestType = str;
    }

    // Decodes a string whose characters were XORed with two alternating keys, walking from the end.
    public static String decodeXorAlt(String str) {
        char[] decArr = new char[str.length()];
        // Same backward walk as ASMAccessDlgHelper.decodeXor, with keys 24 and 4. For length 4,
        // indices 3 and 1 use 24 and indices 2 and 0 use 4.
        int i = decArr.length - 1;
        while (i >= 0) {
            int i2 = i - 1;
            decArr[i] = (char) (str.charAt(i) ^ 24);
            if (i2 < 0) {
                break;
            }
            i = i2 - 1;
            decArr[i2] = (char) (str.charAt(i2) ^ 4);
        }
        return new String(decArr);
    }
}
