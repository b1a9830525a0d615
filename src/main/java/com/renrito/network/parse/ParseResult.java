/*
 * Copies the "result" and "msg" strings into a Result, defaulting to the empty string, and leaves
 * the Result unchanged when the JSON is rejected.
 */
package com.renrito.network.parse;

import com.google.gson.JsonObject;
import com.renrito.network.api.data.Result;
import com.renrito.network.common.utils.GsonUtils;

public class ParseResult {
    public static void doParseJson(JsonObject jsonObject, Result result) {
        if (GsonUtils.isValidJson(jsonObject)) {
            result.setResult(GsonUtils.getAsString(jsonObject, "result", ""));
            result.setMsg(GsonUtils.getAsString(jsonObject, "msg", ""));
        }

    }
}
