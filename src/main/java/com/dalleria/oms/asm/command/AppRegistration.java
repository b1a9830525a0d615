/*
 * Holds one app ID and the key IDs registered under it, and converts them to and from JSON with
 * Gson. Parsing uses the shared GsonProvider instance and turns syntax errors into a plain
 * Exception. Output uses a new default Gson on each call, which leaves out null fields.
 */
package com.dalleria.oms.asm.command;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.auth.helper.StringResolver;
import com.dalleria.oms.bioserver.context.BioContextTextDecoder;

import java.util.Arrays;

public class AppRegistration {

    private String   appID;

    private String[]     keyIDs;

    /**
     * Leaves both fields null. Gson uses this no-arg constructor when it deserializes, before it
     * sets the fields from JSON.
     */
    public AppRegistration() {
    }

    public static AppRegistration fromJson(String json) throws Exception{

        Gson gson = GsonProvider.getGson();
        AppRegistration appRegistration;

        try {
            appRegistration = gson.fromJson(json, AppRegistration.class);
        } catch (JsonSyntaxException e)
        {
            // The parse error is replaced by a decoded message, and the original exception is not
            // attached as its cause.
            throw new Exception(BioContextTextDecoder.decode(""));
        }

        return appRegistration;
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
        // Arrays.toString prints the key IDs themselves rather than the array's identity hash, and
        // prints null when there is no array.
        return new StringBuilder().append(StringResolver.decode("")).append(appID)
                .append(BioContextTextDecoder.decode(""))
                .append(Arrays.toString(keyIDs))
                .append(StringResolver.decode("")).toString();
    }

    /**
     * Stores the caller's array as given, so later changes to that array also show through
     * getKeyIDs.
     */
    public AppRegistration(String appID, String[] keyIDs) {
        this.appID = appID;
        this.keyIDs = keyIDs;
    }

    // Getter Methods

    public String getAppID() {
        return appID;
    }

    public String[] getKeyIDs() {
        // Returns the internal array itself, so callers who change it also change this object.
        return keyIDs;
    }

    // Setter Methods

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setKeyIDs(String[] keyIDs) {
        this.keyIDs = keyIDs;
    }

}
