/*
 * Result of a GetInfo command: an array of AuthenticatorInfo records, converted to and from JSON
 * with Gson. fromJson parses with the shared GsonProvider instance and turns syntax errors into a
 * plain Exception. The output methods build a new default Gson on each call.
 */
package com.dalleria.oms.asm.command;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.asm.helper.HelperTextDecoder;
import com.dalleria.oms.auth.transport.AuthDeregisterTransport;

import java.util.Arrays;

public class GetInfoOut{

    /**
     * The capitalised field name is the JSON key default Gson writes. Each element is parsed as a
     * full AuthenticatorInfo object.
     */
    private AuthenticatorInfo[] Authenticators;

    public static GetInfoOut fromJson(String json) throws Exception{

        Gson gson = GsonProvider.getGson();
        GetInfoOut getInfoOut;

        try {
            // Gson returns null when json is null or empty, so callers must check the result
            // before they read the authenticators.
            getInfoOut = gson.fromJson(json, GetInfoOut.class);
        } catch (JsonSyntaxException e) {
            throw new Exception(AuthDeregisterTransport.decode(""));
        }
        return getInfoOut;
    }

    public String toJson()
    {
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
        // Arrays.toString prints each AuthenticatorInfo through its own toString, or null when
        // there is no array.
        return new StringBuilder().append(HelperTextDecoder.decode("")).append(Arrays.toString(Authenticators)).append(AuthDeregisterTransport.decode("")).toString();
    }
    // Getter Methods

    public AuthenticatorInfo[] getAuthenticators() {
        return Authenticators;
    }

    // Setter Methods

    public void setAuthenticators( AuthenticatorInfo[] Authenticators ) {
        // Stores the caller's array itself, so later changes to it show through getAuthenticators.
        this.Authenticators = Authenticators;
    }

}
