/*
 * One extension entry: an id, a fail_if_unknown flag and a data string, read and written as JSON
 * with Gson. It also provides a static string decoder that GetInfoRequest uses. Parsing uses the
 * shared GsonProvider instance and turns syntax errors into a plain Exception. The output methods
 * build a new default Gson on each call.
 */
package com.dalleria.oms.asm.command;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.priretec.fido.common.util.UtilTextDecoder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.asm.context.LocalFailCountContext;

public class Extension {

    private String id;
    /**
     * A primitive boolean, so it is false when the key is missing. Default Gson writes its key
     * spelled exactly fail_if_unknown.
     */
    private boolean fail_if_unknown;
    private String data;

    public static Extension fromJson(String json) throws Exception{

        Gson gson = GsonProvider.getGson();
        Extension extension;

        try{
            // Gson returns null for null or empty input, so callers must check the result.
            extension = gson.fromJson(json, Extension.class);
        } catch (JsonSyntaxException e){
            throw new Exception(UtilTextDecoder.decode(""));
        }

        return extension;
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
        // The null-valued id and data print as null, while fail_if_unknown always prints true or
        // false.
        return new StringBuilder().append(LocalFailCountContext.decode("")).append(id)
                .append(UtilTextDecoder.decode("")).append(data)
                .append(LocalFailCountContext.decode("")).append(fail_if_unknown)
                .append(UtilTextDecoder.decode("")).toString();
    }
    // Getter Methods

    public String getId() {
        return id;
    }

    public boolean isFailIfUnknown() {
        return fail_if_unknown;
    }

    public String getData() {
        return data;
    }

    // Setter Methods

    public void setId( String id ) {
        this.id = id;
    }

    public void setFailIfUnknown( boolean fail_if_unknown ) {
        this.fail_if_unknown = fail_if_unknown;
    }

    public void setData( String data ) {
        this.data = data;
    }

    // Decodes a string whose characters are XOR-ed, from the end, alternately with 5 and 0x20
    public static String decodeString(String str) {
        int i;
        char c;
        int i2;
        // The output array has the same length as the input, and each slot is filled once as the
        // index steps down from the end.
        char[] cArr = new char[str.length()];
        int length = str.length() - 1;
        while (true) {
            i = length;
            if (i < 0) {
                break;
            }
            c = str.charAt(i);
            i2 = i - 1;
            // The last character always gets ^5 and the one before it gets ^0x20. For example,
            // with length 4, indexes 3 and 1 take ^5 and indexes 2 and 0 take ^0x20, and 'a'
            // (0x61) ^ 5 gives 'd' (0x64).
            cArr[i] = (char) (c ^ 5);
            // Odd-length input leaves the loop here, after index 0 has taken ^5. Even-length input
            // leaves through the check at the top of the loop.
            if (i2 < 0) {
                break;
            }
            // Steps back two places, because each pass of the loop fills one pair of characters.
            length = i2 - 1;
            cArr[i2] = (char) (str.charAt(i2) ^ ' ');
        }
        return new String(cArr);
    }
}
