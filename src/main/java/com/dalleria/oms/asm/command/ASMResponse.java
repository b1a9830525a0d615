/*
 * Gson-mapped envelope for an ASM response: a short status code and an optional array of
 * extensions. fromJson parses with the shared Gson from GsonProvider and turns syntax errors into
 * a plain Exception. toJson and toPrettyJson build a new default Gson on each call, so settings on
 * the shared instance do not apply to output. AuthenticateResponse extends this class with a
 * responseData field and reuses this toString through super.
 */
package com.dalleria.oms.asm.command;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.asm.AsmTextDecoder;
import com.dalleria.oms.auth.utility.crypto.CipherTextDecoder;

import java.util.Arrays;

public class ASMResponse {

    private short statusCode;
    /**
     * This stays null when the JSON has no matching key, and toString then prints null through
     * Arrays.toString.
     */
    private Extension[] exts;

    public static ASMResponse fromJson(String json) throws Exception{

        Gson gson = GsonProvider.getGson();
        ASMResponse asmResponse;

        try {
            // Gson returns null instead of throwing when json is null or empty, so callers must
            // check the result.
            asmResponse = gson.fromJson(json, ASMResponse.class);
        } catch (JsonSyntaxException e){
            // Only the decoded message reaches the caller, because the JsonSyntaxException is not
            // chained as the cause.
            throw new Exception(CipherTextDecoder.decode(""));
        }

        return asmResponse;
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
        return new StringBuilder().append(AsmTextDecoder.decode("")).append(statusCode).append(CipherTextDecoder.decode("")).append(Arrays.toString(exts)).append(AsmTextDecoder.decode("")).toString();
    }
    // Getter Methods

    public Extension[] getExts() {
        return exts;
    }

    public short getStatusCode() {
        return statusCode;
    }

    // Setter Methods

    public void setExts( Extension[] exts ) {
        this.exts = exts;
    }

    public void setStatusCode( short statusCode ) {
        this.statusCode = statusCode;
    }
}
