/*
 * Carries the input of a registration command: application ID, user name, attestation type and
 * final challenge, read from and written to JSON with Gson. Callers fill it by parsing or through
 * the setters, then read the values back through the getters. No method here checks or changes a
 * value.
 */
package com.dalleria.oms.asm.command;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class RegisterIn {
    private String appID;
    /**
     * As a primitive, this reads as 0 when the JSON omits it, whereas the String fields stay null.
     */
    private short attestationType;
    private String finalChallenge;
    private String username;

    public static RegisterIn fromJson(String json) throws Exception {
        Gson gson = GsonProvider.getGson();
        try {
            return gson.fromJson(json, RegisterIn.class);
        }
        catch (JsonSyntaxException ex) {
            // Syntax errors become a checked Exception, while other runtime failures from Gson
            // pass through unchanged.
            throw new Exception(DeregisterIn.decode(""));
        }
    }

    public String toPrettyJson() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson((Object)this);
    }

    public String getAppID() {
        return this.appID;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFinalChallenge() {
        return this.finalChallenge;
    }

    @Override
    public String toString() {
        // Prints the fields in the order appID, username, attestationType, finalChallenge,
        // separated by fixed text, with a null field shown as the word null.
        return DeregisterIn.decode("") + this.appID + DeregisterIn.decode("") + this.username + DeregisterIn.decode("") + this.attestationType + DeregisterIn.decode("") + this.finalChallenge + DeregisterIn.decode("");
    }

    public String toJson() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson((Object)this);
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public short getAttestationType() {
        return this.attestationType;
    }

    public String getUsername() {
        return this.username;
    }

    public void setAttestationType(short attestationType) {
        this.attestationType = attestationType;
    }

    public void setFinalChallenge(String finalChallenge) {
        this.finalChallenge = finalChallenge;
    }
}
