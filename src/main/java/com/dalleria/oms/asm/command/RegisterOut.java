/*
 * Holds the result of a registration: the assertion string and the name of its scheme. Both are
 * set through the setters or by parsing JSON with the shared Gson provider. The serialisers write
 * both fields with a default Gson, which leaves out any field that is null.
 */
package com.dalleria.oms.asm.command;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.priretec.fido.core.StringDecoder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.auth.tlv.RegisterResponseTlv;

public class RegisterOut {
    private String assertion;
    private String assertionScheme;

    public static RegisterOut fromJson(String json) throws Exception {
        Gson gson = GsonProvider.getGson();
        try {
            // A JSON object without these keys still parses and leaves both fields null.
            return gson.fromJson(json, RegisterOut.class);
        }
        catch (JsonSyntaxException ex) {
            throw new Exception(StringDecoder.decode(""));
        }
    }

    public String getAssertionScheme() {
        return this.assertionScheme;
    }

    public String toPrettyJson() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson((Object)this);
    }

    public String getAssertion() {
        return this.assertion;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null rather than failing.
        return RegisterResponseTlv.decode("") + this.assertion + StringDecoder.decode("") + this.assertionScheme + RegisterResponseTlv.decode("");
    }

    public void setAssertionScheme(String assertionScheme) {
        this.assertionScheme = assertionScheme;
    }

    public void setAssertion(String assertion) {
        this.assertion = assertion;
    }

    public String toJson() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson((Object)this);
    }
}
