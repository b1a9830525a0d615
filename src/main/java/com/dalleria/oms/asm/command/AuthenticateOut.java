package com.dalleria.oms.asm.command;

import com.priretec.fido.client.asm.protocol.GsonFactory;
import com.priretec.gson.Gson;
import com.priretec.gson.GsonBuilder;
import com.priretec.gson.JsonSyntaxException;
import com.dalleria.oms.asm.support.SupportTextDecoder;
import com.dalleria.oms.asm.utility.StringDecoderPc;

public class AuthenticateOut{

    private String   assertionScheme;
    private String   assertion;

    public static AuthenticateOut fromJson(String json) throws Exception {

        Gson gson = GsonFactory.create();

        try {
            AuthenticateOut authenticateOut = gson.fromJson(json, AuthenticateOut.class);
            return authenticateOut;
        } catch (JsonSyntaxException e) {
            throw new Exception(SupportTextDecoder.decode(""));

        }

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
        return new StringBuilder().append(StringDecoderPc.decode("")).append(assertion)
                .append(SupportTextDecoder.decode("")).append(assertionScheme)
                .append(StringDecoderPc.decode("")).toString();
    }
    // Getter Methods

    public String getAssertionScheme() {
        return assertionScheme;
    }

    public String getAssertion() {
        return assertion;
    }

    // Setter Methods

    public void setAssertionScheme(String assertionScheme) {
        this.assertionScheme = assertionScheme;
    }

    public void setAssertion(String assertion) {
        this.assertion = assertion;
    }

}
