/*
 * Carries a registration response: a header with op "Reg", the fcParams string, and a list of
 * authenticator registration assertions. Assertions are appended with addAssertion or
 * addAssertions, and read back as the list itself or as a copied array. digestFcParams returns the
 * SHA-256 of fcParams. validate requires a valid header, a non-empty fcParams, at least one
 * assertion, and a passing validate on every assertion. JSON uses a one-element array, as the
 * registration request does.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.dalleria.common.logger.OnePassLogger;

import java.util.ArrayList;

public class RegistrationResponse
        implements UAFObject {
    private static final String CLASS_NAME = "RegistrationResponse";
    private String fcParams;
    private OperationHeader header;
    private ArrayList<AuthenticatorRegistrationAssertion> assertions;

    public RegistrationResponse() {
        this.header = new OperationHeader();
        this.header.setOp("Reg");
        // Starting with an empty list lets the add methods work on a freshly constructed object
        // without a null check.
        this.assertions = new ArrayList();
    }

    public String getFcParams() {
        return this.fcParams;
    }

    public void setHeaderValue(String appID) {
        this.header.setAppID(appID);
    }

    @Override
    public String toJson10() {
        RegistrationResponse[] regRespArray = new RegistrationResponse[] { this };

        return GsonProvider.gson.toJson(regRespArray);
    }

    public void setFcParams(String fcParams) {
        this.fcParams = fcParams;
    }

    @Override
    public void fromJson10(String json) {
        // Only the first array element is taken, and an empty JSON array throws
        // ArrayIndexOutOfBoundsException.
        RegistrationResponse regReq = (GsonProvider.gson.fromJson(json, RegistrationResponse[].class))[0];

        this.header = regReq.getHeader();
        this.fcParams = regReq.getFcParams();
        this.assertions = regReq.getAssertions();
    }

    public AuthenticatorRegistrationAssertion[] getAssertionArray() {
        // The presized array is filled in list order and returned. Replacing entries in the array
        // leaves the list unchanged.
        return (AuthenticatorRegistrationAssertion[]) this.assertions.toArray(new AuthenticatorRegistrationAssertion[this.assertions
                .size()]);
    }

    public ArrayList<AuthenticatorRegistrationAssertion> getAssertions() {
        return this.assertions;
    }

    /**
     * Entries are appended in array order and duplicates are kept. A null array throws
     * NullPointerException.
     */
    public void addAssertions(AuthenticatorRegistrationAssertion[] asras) {
        for (int i = 0; i < asras.length; i++) {
            this.assertions.add(asras[i]);
        }
    }

    public void addAssertion(AuthenticatorRegistrationAssertion asra) {
        this.assertions.add(asra);
    }

    public OperationHeader getHeader() {
        return this.header;
    }

    public void setHeader(OperationHeader header) {
        this.header = header;
    }

    public byte[] digestFcParams() {
        try {
            // Hashes fcParams encoded in the platform default charset. On AuthException the
            // message is logged and null is returned.
            return CryptoHelper.sha256(this.fcParams.getBytes());
        } catch (AuthException e) {
            String message = e.getMessage();
            OnePassLogger.e(CLASS_NAME, StatusCode.decode(""), message);
        }
        return null;
    }

    @Override
    public void validate() throws InvalidException {
        ObjectCheck check = new ObjectCheck(getClass().getName());

        check.setObj(this.header);
        check.validateNotNull();
        this.header.validate();

        check.setObj((Object) this.fcParams);
        check.validateNotNull();
        check.validateNotEmpty();

        // An empty list fails with code -10 before any individual assertion is checked.
        if (this.assertions.size() == 0) {
            throw new InvalidException(-10, getClass().getName());
        }
        // Assertions are validated in list order, and the first failing one's InvalidException
        // propagates.
        for (int i = 0; i < this.assertions.size(); i++) {
            AuthenticatorRegistrationAssertion asra = (AuthenticatorRegistrationAssertion) this.assertions.get(i);
            asra.validate();
        }
    }
}
