/*
 * Authenticate response: the inherited status code and extensions, plus an AuthenticateOut payload
 * in responseData. fromJson parses with the shared GsonProvider instance and turns syntax errors
 * into a plain Exception. toString wraps the parent's toString and the payload's own toString. The
 * JSON methods build a new default Gson on each call.
 */
package com.dalleria.oms.asm.command;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.priretec.fido.common.core.CoreTextDecoder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.asm.utility.StringDecoderPc;

public class AuthenticateResponse extends ASMResponse{

    private  AuthenticateOut  responseData;

    public static AuthenticateResponse fromJson(String json) throws Exception {

        Gson gson = GsonProvider.getGson();

        try {
            // Gson also reads superclass fields, so statusCode and exts are filled from the same
            // JSON as responseData.
            AuthenticateResponse response = gson.fromJson(json, AuthenticateResponse.class);
            return response;
        } catch (JsonSyntaxException e) {
            throw new Exception(StringDecoderPc.decode(""));
        }

    }

    @Override
    public String toJson()
    {
        // The output contains the inherited statusCode and exts next to the nested responseData
        // object, and null fields are left out.
        return new GsonBuilder()
                .create()
                .toJson(this);
    }

    @Override
    public String toPrettyJson()
    {
        return new GsonBuilder()
                .setPrettyPrinting()
                .create()
                .toJson(this);
    }

    @Override
    public String toString() {
        // StringBuilder prints null if responseData was never set; otherwise it uses
        // AuthenticateOut.toString.
        return new StringBuilder().append(CoreTextDecoder.decode("")).append(super.toString())
                .append(StringDecoderPc.decode("")).append(responseData)
                .append(CoreTextDecoder.decode("")).toString();
    }
    // Getter Methods

    public AuthenticateOut getResponseData() {
        return responseData;
    }

    // Setter Methods

    public void setResponseData(AuthenticateOut responseData) {
        this.responseData = responseData;
    }

}
