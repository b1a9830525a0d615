/*
 * ASMRequest subclass for a GetInfo call. It adds no fields of its own: the constructor sets a
 * fixed request type, and the JSON and toString methods cover the inherited fields. fromJson uses
 * the shared GsonProvider instance, while output builds a new default Gson on each call.
 */
package com.dalleria.oms.asm.command;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.bioserver.context.BioContextTextDecoder;

public class GetInfoRequest extends ASMRequest{

    public GetInfoRequest() {
        super();
        // Gson also calls this no-arg constructor during fromJson, so the type set here stays in
        // place unless the parsed JSON overwrites that field.
        setRequestType("");
    }

    public static GetInfoRequest fromJson(String json) throws Exception{

        Gson gson = GsonProvider.getGson();
        GetInfoRequest getInfoRequest = null;

        try {
            getInfoRequest = gson.fromJson(json, GetInfoRequest.class);
        } catch (JsonSyntaxException e) {
            // The syntax error is replaced by a decoded message, without the original exception as
            // its cause.
            throw new Exception(BioContextTextDecoder.decode(""));
        }

        return getInfoRequest;
    }

    @Override
    public String toJson()
    {
        // Default Gson includes the inherited request fields that are set and leaves out the null
        // ones.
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
        // Wraps the parent's toString between two decoded pieces, one from Extension.decodeString
        // and one from BioContextTextDecoder.
        return new StringBuilder().append(Extension.decodeString("")).append(super.toString())
                .append(BioContextTextDecoder.decode("")).toString();
    }

}
