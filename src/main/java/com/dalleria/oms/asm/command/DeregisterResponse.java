/*
 * Response to a deregister command, read from and written to JSON with Gson. Its fields come from
 * ASMResponse, and Gson includes those inherited fields when handling this subclass.
 */
package com.dalleria.oms.asm.command;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.auth.utility.crypto.CommandStrings;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class DeregisterResponse extends ASMResponse {
    public static DeregisterResponse fromJSON(String str) throws Exception {
        Gson gson = GsonProvider.getGson();
        try {
            return gson.fromJson(str, DeregisterResponse.class);
        } catch (JsonSyntaxException e) {
            // Borrows ASMRequest's decoder for the message, and the parse error itself is dropped.
            throw new Exception(ASMRequest.decodeXorAlt(""));
        }
    }

    @Override
    public String toJSON() {
        return new GsonBuilder().create().toJson(this);
    }

    @Override
    public String toString() {
        // Places the parent's text between two fixed pieces.
        return new StringBuilder().insert(0, CommandStrings.decode("")).append(super.toString()).append(ASMRequest.decodeXorAlt("")).toString();
    }

    @Override
    public String toPrettyJSON() {
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }
}
