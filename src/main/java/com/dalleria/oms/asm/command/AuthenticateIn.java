/*
 * Input for an authenticate command: an app ID, the key IDs to try, a final challenge and an array
 * of transactions. It is mapped to and from JSON with Gson. fromJson uses the shared GsonProvider
 * instance and turns syntax errors into a plain Exception. The two output methods build a new
 * default Gson on each call, which leaves out any field that is still null.
 */
package com.dalleria.oms.asm.command;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.priretec.fido.sw.asm.api.ASMAccessDlgSDKHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.auth.utility.crypto.CryptoTextDecoder;

import java.util.Arrays;

public class AuthenticateIn{

    private String   appID;
    /**
     * Array fields stay null when their JSON keys are missing, and the getters return that null as
     * is.
     */
    private String[] keyIDs;
    private String   finalChallenge;
    private Transaction[] transaction;

    public static AuthenticateIn fromJson(String json) throws Exception{

        Gson gson = GsonProvider.getGson();
        AuthenticateIn authenticateIn;

        try {
            // Gson returns null for null or empty input, so an empty body gives a null result
            // rather than an exception.
            authenticateIn = gson.fromJson(json, AuthenticateIn.class);
        } catch (JsonSyntaxException e)
        {
            throw new Exception(CryptoTextDecoder.decode(""));
        }

        return authenticateIn;
    }

    public String toJson()
    {
        // Default Gson leaves out null fields, so unset values produce no key at all rather than a
        // JSON null.
        return new GsonBuilder()
                .create()
                .toJson(this);
    }

    public String toPrettyJson()
    {
        return new GsonBuilder()
                .setPrettyPrinting()
                .create()
                .toJson(this);
    }

    @Override
    public String toString() {
        // Both arrays go through Arrays.toString, so their elements print with their own toString
        // and a missing array prints null.
        return new StringBuilder().append(ASMAccessDlgSDKHelper.decode("")).append(appID)
                .append(CryptoTextDecoder.decode(""))
                .append(Arrays.toString(keyIDs))
                .append(ASMAccessDlgSDKHelper.decode("")).append(finalChallenge)
                .append(CryptoTextDecoder.decode("")).append(Arrays.toString(transaction))
                .append(ASMAccessDlgSDKHelper.decode("")).toString();
    }
    // Getter Methods

    public String getAppID() {
        return appID;
    }

    public String[] getKeyIDs() {
        return keyIDs;
    }

    public String getFinalChallenge() {
        return finalChallenge;
    }

    public Transaction[] getTransaction() {
        return transaction;
    }

    // Setter Methods

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setKeyIDs(String[] keyIDs) {
        this.keyIDs = keyIDs;
    }

    public void setFinalChallenge(String finalChallenge) {
        this.finalChallenge = finalChallenge;
    }

    public void setTransaction(Transaction[] transaction) {
        this.transaction = transaction;
    }
}
