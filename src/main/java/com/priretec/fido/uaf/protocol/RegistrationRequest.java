/*
 * Holds a registration request: an operation header preset to the "Reg" operation, a base64url
 * challenge, a username and a policy. Callers fill it through setters, then call validate, which
 * enforces presence and length limits. toJson10 writes the object wrapped in a one-element JSON
 * array, and fromJson10 reads such an array back, copying its first element's fields into this
 * instance.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.client.asm.protocol.StatusCode;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.dalleria.common.logger.OnePassLogger;

public class RegistrationRequest
        implements UAFObject {
    private static final String CLASS_NAME = "RegistrationRequest";
    private String challenge;
    private Policy policy;
    private String username;
    private final int userNameSize = 128;
    private final int challengeMaxSize = 64;
    private final int challengeMinSize = 8;
    private OperationHeader header;

    /**
     * The header is created here with op "Reg", so callers only need to supply the app ID through
     * setHeaderValue.
     */
    public RegistrationRequest() {
        this.header = new OperationHeader();
        this.header.setOp("Reg");
    }

    public String getUsername() {
        return this.username;
    }

    public String getChallenge() {
        return this.challenge;
    }

    @Override
    public String toJson10() {
        // Wrapping the object in an array makes the JSON a list holding one request, e.g. [{...}]
        // rather than {...}.
        RegistrationRequest[] regReqArray = new RegistrationRequest[] { this };

        return GsonProvider.gson.toJson(regReqArray);
    }

    public void setHeaderValue(String appID) {
        this.header.setAppID(appID);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void fromJson10(String json) {
        // Only element 0 is read, so any further elements are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        RegistrationRequest regReq = (GsonProvider.gson.fromJson(json, RegistrationRequest[].class))[0];

        this.header = regReq.getHeader();
        this.username = regReq.getUsername();
        this.challenge = regReq.getChallenge();
        this.policy = regReq.getPolicy();
    }

    @Override
    public void validate() throws InvalidException {
        ObjectCheck check = new ObjectCheck(getClass().getName());

        check.setObj(this.header);
        check.validateNotNull();
        this.header.validate();

        check.setObj((Object) this.challenge);
        check.validateNotNull();
        check.validateNotEmpty();
        // The limits apply to the base64url text, not to the raw bytes. A 48-byte challenge
        // encodes to exactly 64 characters, so raw challenges longer than 48 bytes fail here.
        check.validateMaxLength(64);
        check.validateMinLength(8);

        check.setObj((Object) this.username);
        check.validateNotNull();
        check.validateNotEmpty();
        check.validateMaxLength(128);

        check.setObj(this.policy);
        check.validateNotNull();
    }

    public OperationHeader getHeader() {
        return this.header;
    }

    public void setHeader(OperationHeader header) {
        this.header = header;
    }

    public void setChallenge(byte[] challenge) {
        // With null input, 32 random bytes are generated instead. They encode to at most 44
        // characters, which stays inside the 8..64 range.
        if (null == challenge) {
            byte[] ba = new byte[32];
            try {
                CryptoHelper.fillRandom(ba);
            } catch (AuthException e) {
                String message = e.getMessage();
                OnePassLogger.e(CLASS_NAME, StatusCode.decode(""), message);
            }
            this.challenge = Base64URLHelper.encodeToString(ba);
            return;
        }
        // Caller-supplied bytes are stored only in encoded form, so getChallenge returns the
        // base64url text.
        this.challenge = Base64URLHelper.encodeToString(challenge);
    }

    public Policy getPolicy() {
        return policy;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }
}
