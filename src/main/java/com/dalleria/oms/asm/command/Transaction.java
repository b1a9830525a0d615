/*
 * Bundles a content type, a content string and a DisplayPngCharacteristics object, and moves them
 * to and from JSON with Gson. Instances come from the three-argument constructor, the setters, or
 * parsing with the shared Gson provider. toJson and toPrettyJson write them back with a default
 * Gson that leaves out null fields.
 */
package com.dalleria.oms.asm.command;

import com.priretec.fido.model.DisplayPngCharacteristics;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.auth.utility.crypto.StringObfuscator;
import com.dalleria.oms.auth.util.StringResolver;

public class Transaction {
    private String contentType;
    private String content;
    private DisplayPngCharacteristics tcDisplayPNGCharacteristics;

    /**
     * Leaves every field null, and Gson can use this constructor when it builds an instance during
     * parsing.
     */
    public Transaction() {
    }

    public static Transaction fromJson(String json) throws Exception {
        Gson gson = GsonProvider.getGson();
        try {
            return gson.fromJson(json, Transaction.class);
        }
        catch (JsonSyntaxException ex) {
            // Only a syntax error maps to this checked Exception, and a null or empty string makes
            // Gson return null.
            throw new Exception(StringObfuscator.decode(""));
        }
    }

    public String getContent() {
        return this.content;
    }

    public String toPrettyJson() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson((Object)this);
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String toString() {
        // Joins fixed strings from two helpers with the three fields, and the nested object
        // appears through its own toString or as null.
        return StringObfuscator.decode("") + this.contentType + StringResolver.resolve("") + this.content + StringObfuscator.decode("") + this.tcDisplayPNGCharacteristics + StringResolver.resolve("");
    }

    /**
     * Stores the three references as given, without checks or copies, so a null argument leaves
     * that field null.
     */
    public Transaction(String contentType, String content, DisplayPngCharacteristics tcDisplayPNGCharacteristics) {
        this.contentType = contentType;
        this.content = content;
        this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
    }


    public String toJson() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson((Object)this);
    }

    public String getContentType() {
        return this.contentType;
    }

    public DisplayPngCharacteristics getTcDisplayPNGCharacteristics() {
        // Returns the stored object, so the caller and this transaction share the same instance.
        return this.tcDisplayPNGCharacteristics;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTcDisplayPNGCharacteristics(DisplayPngCharacteristics tcDisplayPNGCharacteristics) {
        this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
    }
}
