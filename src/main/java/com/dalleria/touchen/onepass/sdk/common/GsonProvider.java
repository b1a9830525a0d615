package com.dalleria.touchen.onepass.sdk.common;

import com.google.gson.Gson;

/**
 * The one Gson of the FIDO and OnePass SDKs: their JSON objects read and write through it
 * (the names Util.gson, JsonUtil.gson, GJson.gson and GsonFactory.create() of the SDK files point here).
 */
public class GsonProvider {
    public static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
