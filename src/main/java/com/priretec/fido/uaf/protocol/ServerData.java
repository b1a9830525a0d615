/*
 * Binds a username and a challenge and computes or checks an HMAC over their concatenation, with a
 * caller-supplied key, as base64url text produced by CryptoHelper. computeKeyedHash and verify
 * build the same message, so a hash from one verifies in the other while the name, challenge and
 * key stay the same.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.structs.JsonKeyNames;

import java.security.MessageDigest;

public class ServerData {
    private static final String CLASS_NAME = "ServerData";
    String userName;
    String challenge;

    public ServerData(String userName, String challenge) {
        this.userName = userName;
        this.challenge = challenge;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String computeKeyedHash(String key) {
        // This is plain concatenation: "ab" + "c" and "a" + "bc" both yield "abc". A null field is
        // written as the text "null".
        String msg = this.userName + this.challenge;
        String digest = null;
        try {
           // On AuthException the error is logged and null is returned to the caller.
           digest = CryptoHelper.hmacBase64Url(msg, key);
        } catch (AuthException e) {
           String message = e.getMessage();
           OnePassLogger.e(CLASS_NAME, AttestationCertificateChain.xorDecode(""), message);
        }
        return digest;
    }

    public boolean verify(String keyedHash, String key) {
        String msg = this.userName + this.challenge;
        String result = null;
        try {
            result = CryptoHelper.hmacBase64Url(msg, key);
         } catch (AuthException e) {
            String message = e.getMessage();
            OnePassLogger.e(CLASS_NAME, JsonKeyNames.decode(""), message);
         }
        // A failed HMAC computation makes verify return false rather than throw.
        if (null == result) {
            return false;
        }
        // MessageDigest.isEqual compares the whole byte arrays without stopping at the first
        // difference. A null keyedHash gives false.
        if (keyedHash != null && MessageDigest.isEqual(result.getBytes(), keyedHash.getBytes())) {
            return true;
        }
        return false;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }
}
