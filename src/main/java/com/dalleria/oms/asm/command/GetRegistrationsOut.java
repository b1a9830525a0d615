/*
 * Holds the array of application registrations from a get-registrations call and converts it to
 * and from JSON with Gson. It logs through the shared logger while parsing and whenever the array
 * is replaced. Unlike the other command types here, parsing builds its own default Gson instead of
 * using the provider.
 */
package com.dalleria.oms.asm.command;

import com.priretec.fido.support.text.TextDecoder;
import com.priretec.fido.support.message.MessageDecoder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.common.logger.OnePassLogger;

import java.util.Arrays;

public class GetRegistrationsOut {
    private static final String CLASS_NAME = "GetRegistrationsOut";
    /**
     * Stays null until it is set or parsed, and Gson leaves it null when the JSON has no matching
     * key.
     */
    private AppRegistration[] appRegs;

    public static GetRegistrationsOut fromJson(String json) throws Exception {
        OnePassLogger.d(CLASS_NAME, TextDecoder.decode(""), MessageDecoder.decode(""));
        Gson gson = new GsonBuilder().create();
        try {
            GetRegistrationsOut getRegistrationsOut = gson.fromJson(json, GetRegistrationsOut.class);
            OnePassLogger.d(CLASS_NAME, MessageDecoder.decode(""), TextDecoder.decode(""));
            return getRegistrationsOut;
        }
        catch (JsonSyntaxException ex) {
            // A syntax error is logged with the parser's message and then rethrown as a plain
            // checked Exception.
            OnePassLogger.e(CLASS_NAME, TextDecoder.decode(""), MessageDecoder.decode("") + ex.getMessage());
            OnePassLogger.d(CLASS_NAME, TextDecoder.decode(""), MessageDecoder.decode(""));
            throw new Exception(TextDecoder.decode(""));
        }
    }

    public String toJson() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson((Object)this);
    }

    @Override
    public String toString() {
        // Arrays.toString prints each element's own toString, or the word null when the array is
        // unset.
        return TextDecoder.decode("") + Arrays.toString(this.appRegs) + MessageDecoder.decode("");
    }

    public AppRegistration[] getAppRegs() {
        // Returns the stored array itself, so changes the caller makes to its elements show up in
        // this object.
        return this.appRegs;
    }

    public void setAppRegs(AppRegistration[] appRegs) {
        OnePassLogger.d(CLASS_NAME, MessageDecoder.decode(""), TextDecoder.decode(""));
        // This runs before the assignment, so the logged text shows the previous array, not the
        // new one.
        OnePassLogger.i(CLASS_NAME, MessageDecoder.decode(""), this.toString());
        this.appRegs = appRegs;
        OnePassLogger.d(CLASS_NAME, TextDecoder.decode(""), MessageDecoder.decode(""));
    }

    public String toPrettyJson() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson((Object)this);
    }
}
