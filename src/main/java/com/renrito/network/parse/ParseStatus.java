package com.renrito.network.parse;

import com.google.gson.JsonObject;
import com.renrito.network.api.data.Status;
import com.renrito.network.common.utils.GsonUtils;

public class ParseStatus {
    /**
     * Reads "code" (0 when absent) and "msg". Invalid JSON leaves the Status unchanged.
     */
    public static void doParseJson(JsonObject jsonObject, Status status) {
        if (GsonUtils.isValidJson(jsonObject)) {
            status.setCode(GsonUtils.getAsInt(jsonObject, "code", 0));
            status.setMsg(GsonUtils.getAsString(jsonObject, "msg", ""));
        }
    }
}
