/*
 * Output of an authenticate command: an assertion string and the name of its scheme. It is read
 * and written as JSON with Gson. Parsing uses the shared GsonProvider instance and turns syntax
 * errors into a plain Exception. Serialising uses a new default Gson on each call.
 */
package com.dalleria.oms.asm.command;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.asm.support.SupportTextDecoder;
import com.dalleria.oms.asm.utility.StringDecoderPc;

public class AuthenticateOut{

    private String   assertionScheme;
    private String   assertion;

    public static AuthenticateOut fromJson(String json) throws Exception {

        Gson gson = GsonProvider.getGson();

        try {
            // The object is built and returned inside the try, so only Gson's own syntax errors
            // are turned into the decoded message.
            AuthenticateOut authenticateOut = gson.fromJson(json, AuthenticateOut.class);
            return authenticateOut;
        } catch (JsonSyntaxException e) {
            throw new Exception(SupportTextDecoder.decode(""));

        }

    }

    public String toJson()
    {
        // Null fields are left out, so an AuthenticateOut with no assertion serialises with only
        // the scheme key, or as an empty object.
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
        // The assertion is printed before the scheme, which is the reverse of the order the fields
        // are declared in.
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
