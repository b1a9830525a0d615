/*
 * Wraps the get-info reply as an ASMResponse that carries a GetInfoOut payload and converts it to
 * and from JSON with Gson. Parsing uses the shared provider instance. Both serialisers build their
 * own default Gson, with or without pretty printing, and write this object's fields, inherited
 * ones included.
 */
package com.dalleria.oms.asm.command;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.priretec.fido.support.message.MessageDecoder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.auth.utility.crypto.StringCipher;

public class GetInfoResponse
extends ASMResponse {
    private GetInfoOut responseData;

    public static GetInfoResponse fromJson(String json) throws Exception {
        Gson gson = GsonProvider.getGson();
        try {
            // Malformed JSON is reported as a checked Exception, while null or empty input makes
            // Gson return null instead of throwing.
            return gson.fromJson(json, GetInfoResponse.class);
        }
        catch (JsonSyntaxException ex) {
            throw new Exception(StringCipher.decode(""));
        }
    }

    @Override
    public String toPrettyJson() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson((Object)this);
    }

    @Override
    public String toString() {
        // Embeds the inherited toString and then the payload's toString, which comes out as the
        // text null when no payload has been set.
        return MessageDecoder.decode("") + super.toString() + StringCipher.decode("") + this.responseData + MessageDecoder.decode("");
    }

    public GetInfoOut getResponseData() {
        return this.responseData;
    }

    public void setResponseData(GetInfoOut responseData) {
        this.responseData = responseData;
    }

    @Override
    public String toJson() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson((Object)this);
    }
}
