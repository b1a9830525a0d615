/*
 * Represents the open-settings reply, which adds no fields of its own to ASMResponse. Its JSON and
 * text forms therefore carry only the inherited fields. Parsing uses the shared Gson provider, and
 * serialising builds a default Gson on each call.
 */
package com.dalleria.oms.asm.command;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.asm.context.FailAuthContext;
import com.dalleria.oms.auth.utility.crypto.StringObfuscator;

public class OpenSettingsResponse
extends ASMResponse {
    public static OpenSettingsResponse fromJson(String json) throws Exception {
        Gson gson = GsonProvider.getGson();
        try {
            return gson.fromJson(json, OpenSettingsResponse.class);
        }
        catch (JsonSyntaxException ex) {
            // Only syntax errors are mapped to this checked Exception, and null or empty input
            // yields null.
            throw new Exception(FailAuthContext.decode(""));
        }
    }

    @Override
    public String toPrettyJson() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson((Object)this);
    }

    @Override
    public String toString() {
        // Places the inherited toString between two fixed strings.
        return FailAuthContext.decode("") + super.toString() + StringObfuscator.decode("");
    }

    @Override
    public String toJson() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson((Object)this);
    }
}
